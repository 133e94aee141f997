package paa.provincias;

import java.util.Set;
import java.util.SortedSet;

/**
 * Contract for an in-memory store of provinces, each holding a sorted set of populations that can
 * be saved to and restored from a file.
 */
public interface IAlmacenPoblaciones {

    /**
     * Valid values for the criterio argument of ordenarPor; these two constants are the only
     * criteria the interface defines.
     */
    public static final int ORDENARPORNOMBRE = 1;
    /**
     * Ordering by inhabitants changes the iteration order of getPoblaciones, so the positional
     * methods getPoblacion(int) and delPoblacion(int) depend on which criterion was applied last.
     */
    public static final int ORDENARPORHABITANTES = 2;

    /**
    * Añade una provincia al almacén si ésta no existe y no está vacía.
    * @param nombreProvincia Nombre de la provincia que se necesita dar de alta.
    * @return True si la provincia se ha añadido correctamente.
    */
    boolean addProvincia(String nombreProvincia);

    /**
    * Añade una población al almacén en la provincia indicada por nombreProvincia.
    * @param nombreProvincia Nombre de la provincia donde se quiere añadir la nueva población.
    * @param poblacion Objeto que se quiere añadir al almacén.
    * @return True si la población se ha añadido al almacén.
    */
    boolean addPoblacion(String nombreProvincia, IPoblacion poblacion);

    /**
     * Comprueba si existe en el almacén la provincia indicada por nombreProvincia.
     * @param nombreProvincia Nombre de la provincia que se quiere buscar.
     * @return True si la provincia existe.
     */
    boolean containsProvincia(String nombreProvincia);

    /**
    * Comprueba si existe una población con el nombre nombrePoblacion en la provincia nombreProvincia.
    * @param nombreProvincia Nombre de la provincia en la que se tiene que buscar la población.
    * @param nombrePoblacion Nombre de la población que se quiere buscar.
    * @return True si la población existe en la provincia.
    */
    boolean containsPoblacion(String nombreProvincia, String nombrePoblacion);

    /**
    * Comprueba si existe una población en una provincia.
    * @param nombreProvincia Nombre de la provincia.
    * @param poblacion Objeto con la información de la población a buscar.
    * @return True si la población pertenece a la provincia.
    */
    boolean containsPoblacion(String nombreProvincia, IPoblacion poblacion);

    /**
    * Elimina una provincia del almacén.
    * @param nombreProvincia Nombre de la provincia que se quiere eliminar.
    * @return True si la provincia se ha eliminado.
    */
    boolean delProvincia(String nombreProvincia);

    /**
    * Elimina una población.
    * @param nombreProvincia Nombre de la provincia.
    * @param pos Posición de la población que se tiene que eliminar.
    * @return True si la población se ha eliminado.
    */
    boolean delPoblacion(String nombreProvincia, int pos);

    /**
    * Elimina una población de una provincia.
    * @param nombreProvincia Nombre de la provincia.
    * @param poblacion Objeto con la información de la población.
    * @return True si la población se ha eliminado.
    */
    boolean delPoblacion(String nombreProvincia, IPoblacion poblacion);

    /**
    * Elimina una población de una provincia.
    * @param nombreProvincia Nombre de la provincia.
    * @param nombrePoblacion Nombre de la población.
    * @return True si la población se ha eliminado.
    */
    boolean delPoblacion(String nombreProvincia, String nombrePoblacion);

    /**
    * Obtiene las provincias del almacén.
    * @return Un conjunto con los nombres de las provincias.
    */
    Set<String> getProvincias();

    /**
    * Obtiene todas las poblaciones asociadas a una provincia.
    * @param nombreProvincia Nombre de la provincia
    * @return Devuelve un conjunto ordenado con las poblaciones.
    */
    SortedSet<IPoblacion> getPoblaciones(String nombreProvincia);

    /**
    * Obtiene una población de una provincia a partir de su posición.
    * @param nombreProvincia Nombre de la provincia.
    * @param pos Posición de la población a obtener.
    * @return IPoblacion Objeto con la información de la población.
    */
    IPoblacion getPoblacion(String nombreProvincia, int pos);

    /**
    * Obtiene una población de una provincia en concreto.
    * @param nombreProvincia Nombre de la provincia.
    * @param nombrePoblacion Nombre de la población a obtener.
    * @return IPoblacion Objeto con la información de la población.
    */
    IPoblacion getPoblacion(String nombreProvincia, String nombrePoblacion);

    /**
    * Obtiene el número de poblaciones almacenadas de una provincia.
    * @param nombreProvincia Nombre de la provincia.
    * @return -1 en caso de que ocurra un error.
    */
    int getNumPoblaciones(String nombreProvincia);


    /**
    * Ordenará el conjunto de las poblaciones de una provincia determinada
    * atendiendo al criterio de ordenación especificado por el parámetro.
    * @param nombreProvincia Nombre de la provincia.
    * @param criterio Un número donde estará especificado el criterio de ordenación para poblaciones.
    * @return True si se ha ordenado el conjunto de poblaciones correctamente.
    */
    boolean ordenarPor(String nombreProvincia, int criterio);

    /**
    * Recupera el almacén desde un fichero.
    * @param nombreFichero Nombre del fichero.
    * @return True si el almacén se ha recuperado correctamente.
    */
    boolean recuperar(String nombreFichero);

    /**
    * Guarda el almacén en un fichero.
    * @param nombreFichero Nombre del fichero.
    * @return True si el almacén se ha guardado correctamente.
    */
    boolean guardar(String nombreFichero);
}
