package paa.provincias;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Esta clase permite comunicarse con el servicio web de la AEMET para consultar
 * los datos de predicción de una determinada población.
 */
public class GestorAEMET implements Serializable {

    /** Campo para almacenar el código del gif obtenido durante la predicción **/
    private String codGIF = "";

    /**
     * Devuelve las posibles predicciones de una población a partir de la información de los parámetros de entrada.
     *
     * @param poblacion Una población que implemente la interfaz IPoblacionAEMET.
     * @return List-IPrediccion. Posibles predicciones.
     * @throws GestorAEMETException Lanza una excepción si la inicialización del proceso es incorrecta (datos de entrada
     *     incorrectos o procesos intermedios que no se puedan completar).
     */
    public List<IPrediccion> getPredicciones(IPoblacionAEMET poblacion)
            throws GestorAEMETException {

        // One entry per "dia" element that is an element node, in document order; an XML document
        // with no "dia" elements yields an empty list, never null.
        List<IPrediccion> listaPredicciones = new ArrayList<IPrediccion>();

        // These values persist across iterations, so a day with no sky description or no
        // temperature block reuses the previous day's values instead of empty ones.
        String estadoCielo = "";
        String poblacionPredicha = "";
        String provincia = "";
        String fecha = "";
        String temperaturaMaxima = "";
        String temperaturaMinima = "";

        String codigoPoblacion;
        Document documento = null;
        String sUrl = "";

        // A null poblacion or a null code fails fast here, before any network access is attempted.
        if (poblacion == null) throw new GestorAEMETException("Error: población es null");


        // Obtenemos el código AEMET de la población para crear la URL del servicio web de AEMET:
        codigoPoblacion = poblacion.getCodigoAEMET();
        if ( codigoPoblacion == null ) throw new GestorAEMETException
                ("Error: el código de población es null");

        // The code is concatenated as is, with no encoding or validation; an unknown code only
        // fails later, when parse cannot fetch the document.
        sUrl = "http://www.aemet.es/xml/municipios/localidad_"+codigoPoblacion+".xml";

        // Hacemos la conexión con WS AEMET y recuperamos el documento XML con las predicciones
        try {
            // A new factory is created on every call, so the feature settings below apply only to
            // this parse.
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // No se resuelven entidades externas del documento recibido
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // Both features must be disabled before newDocumentBuilder, since the builder takes
            // its configuration from the factory at creation time.
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder builder = dbf.newDocumentBuilder();
            documento = builder.parse(sUrl);
        } catch (Exception e) {
            // Every failure is reported with the same message, covering parser configuration,
            // network and malformed XML alike, and the original cause is not attached.
            throw new GestorAEMETException("ERROR en la conexión al servicio AEMET: "+sUrl+"\n-Verifique "+
                "que el código de población es correcto.\n-Verifique que la configuración del proxy es correcta.");
        }

        // Obtenemos primero el nombre de la población:
        NodeList listaNombre = documento.getElementsByTagName("nombre");
        // This assumes at least one "nombre" element exists and that it has a text child; if
        // either is missing, a NullPointerException is thrown instead of GestorAEMETException.
        if ( listaNombre.item(0).getNodeType() == Node.ELEMENT_NODE ) {
            poblacionPredicha =
                listaNombre.item(0).getChildNodes().item(0).getNodeValue();
        }

        // Obtenemos ahora la provincia:
        NodeList listaProvincia = documento.getElementsByTagName("provincia");
        // The same assumption applies to "provincia": only the first match is read, and it must
        // have a text child.
        if ( listaProvincia.item(0).getNodeType() == Node.ELEMENT_NODE ) {
            provincia =
                listaProvincia.item(0).getChildNodes().item(0).getNodeValue();
        }

        // Obtenemos las predicciones para cada día en un bucle:
        NodeList listaPrediccion = documento.getElementsByTagName("dia");

        for (int i = 0; i < listaPrediccion.getLength(); i++) {
            Node nodoPrediccion = listaPrediccion.item(i);

           if (nodoPrediccion.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nodoPrediccion;

                // Obtenemos la fecha de la predicción:
                fecha = eElement.getAttribute("fecha");

                // Obtenemos el estado del cielo en la predicción (nosotros nos quedamos con
                // el primero que tenga descripción, independientemente del periodo de tiempo):
                NodeList listaCielo = eElement.getElementsByTagName("estado_cielo");

                // Periods are scanned in document order; the first one with a non-empty
                // "descripcion" attribute wins, because getAttribute returns "" when the attribute
                // is absent.
                for (int j = 0; j < listaCielo.getLength(); j++) {
                    Node nodoCielo = listaCielo.item(j);

                    if (nodoCielo.getNodeType() == Node.ELEMENT_NODE) {
                        Element eCielo = (Element) nodoCielo;

                        String descripcion = eCielo.getAttribute("descripcion");

                        if (!"".equals(descripcion)) {
                            // codGIF is an instance field, so after the loop it holds the code
                            // from the last day processed, and concurrent calls on the same
                            // instance overwrite each other.
                            codGIF = eCielo.getChildNodes().item(0).getNodeValue();
                            estadoCielo = descripcion;
                            break;
                        }
                    }
                }

                // Obtenemos la temperatura de la predicción:
                NodeList listaTemperatura = eElement.getElementsByTagName("temperatura");

                // Only the first "temperatura" of the day is read; a day without one throws a
                // NullPointerException, and "maxima" and "minima" must each have a text child.
                if (listaTemperatura.item(0).getNodeType() == Node.ELEMENT_NODE) {

                    Element eTemperatura = (Element) (listaTemperatura.item(0));
                    NodeList nodo = eTemperatura.getElementsByTagName("maxima");
                    temperaturaMaxima = nodo.item(0).getChildNodes().item(0).getNodeValue();

                    nodo = eTemperatura.getElementsByTagName("minima");
                    temperaturaMinima = nodo.item(0).getChildNodes().item(0).getNodeValue();
                }

                // Una vez obtenida la predicción para una población,
                // la anadimos a la lista de predicciones, que es lo que devolveremos:
                listaPredicciones.add (
                    new Prediccion(estadoCielo,fecha,poblacionPredicha,provincia,
                                    temperaturaMaxima,temperaturaMinima));
           }
        }

        return listaPredicciones;
    }



    /**
     * Clase interna para representar la información de una predicción meteorológica de una población en
     * un día determinado.
     */
    class Prediccion implements IPrediccion, Serializable {

        /** Almacena el estado del cielo. **/
        private String estadoCielo;

        /** Almacena la fecha de la predicción. **/
        private String fecha;

        /** Almacena la población para la que se realiza la predicción. **/
        private String poblacion;

        /** Almacena la provincia a la que pertenece la población de la predicción. **/
        private String provincia;

        /** Almacena la temperatura máxima de la predicción. **/
        private String temperaturaMaxima;

        /** Almacena la temperatura mínima de la predicción. **/
        private String temperaturaMinima;

        /**
         * Constructor por defecto.
         */
        public Prediccion() {
        }

        /**
         * Constructor para crear una predicción a partir de los datos obtenidos
         * en el servicio web de la AEMET.
         *
         * @param estado estado del cielo de la predicción.
         * @param fecha fecha de la predicción.
         * @param poblacion población de la predicción.
         * @param provincia provincia de la predicción.
         * @param temperaturaMaxima temperatura máxima de la predicción.
         * @param temperaturaMinima temperatura mínima de la predicción.
         */
        public Prediccion(String estado, String fecha, String poblacion,
                String provincia, String temperaturaMaxima, String temperaturaMinima) {

            this.estadoCielo = estado;
            this.fecha = fecha;
            this.poblacion = poblacion;
            this.provincia = provincia;
            this.temperaturaMaxima = temperaturaMaxima;
            this.temperaturaMinima = temperaturaMinima;
        }

        /**
         * Devuelve el estado del cielo para la predicción.
         *
         * @return String estado del cielo.
         */
        @Override
        public String getEstadoCielo() {
            return estadoCielo;
        }

        /**
         * Devuelve la fecha para la predicción.
         *
         * @return String fecha.
         */
        @Override
        public String getFecha() {
            return fecha;
        }

        /**
         * Devuelve la población para la predicción.
         *
         * @return String poblacion.
         */
        @Override
        public String getPoblacion() {
            return poblacion;
        }

        /**
         * Devuelve la provincia para la predicción.
         *
         * @return String provincia.
         */
        @Override
        public String getProvincia() {
            return provincia;
        }

        /**
         * Devuelve la temperatura máxima para la predicción.
         *
         * @return String temperatura máxima.
         */
        @Override
        public String getTemperaturaMaxima() {
            return temperaturaMaxima;
        }

        /**
         * Devuelve la temperatura mínima para la predicción.
         *
         * @return String temperatura mínima.
         */
        @Override
        public String getTemperaturaMinima() {
            return temperaturaMinima;
        }

        /**
         * Devuelve la información de la predicción en un String.
         *
         * @return String con la información de la predicción.
         */
        @Override
        public String toString() {
            // Fields are joined with ':' and no escaping, so a value that itself contains ':'
            // makes the output ambiguous to split.
            return provincia + ":" + poblacion + ":" + fecha
                    + ":" + estadoCielo + ":" + temperaturaMaxima
                    + ":" + temperaturaMinima;
        }
    }
}
