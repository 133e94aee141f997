import java.nio.file.Files;
import java.nio.file.Path;

import paa.provincias.AlmacenPoblaciones;
import paa.provincias.GestorAEMET;
import paa.provincias.GestorAEMETException;
import paa.provincias.IAlmacenPoblaciones;
import paa.provincias.IPoblacion;
import paa.provincias.IPoblacionAEMET;
import paa.provincias.IPrediccion;
import paa.provincias.Poblacion;

/**
 * Ejemplo de uso: llena un almacén, lo ordena por habitantes, lo guarda y lo recupera, y
 * muestra la predicción de la AEMET de cada población recuperada.
 */
public class Ejemplo {

    /**
     * Ejecuta el ejemplo.
     *
     * @param args no se usan.
     * @throws Exception si no se puede crear el fichero temporal.
     */
    public static void main(String[] args) throws Exception {
        // The almacén starts empty, and a province must be added before towns can be added to it.
        AlmacenPoblaciones almacen = new AlmacenPoblaciones();
        almacen.addProvincia("Madrid");
        almacen.addPoblacion("Madrid", new Poblacion("Madrid", "Madrid", 3300000, "28079"));
        almacen.addPoblacion("Madrid", new Poblacion("Getafe", "Madrid", 180000, "28065"));
        // Sorting by habitantes puts Getafe (180000) ahead of Madrid (3300000). The copy read back
        // keeps this order because the set's comparator is saved with it.
        almacen.ordenarPor("Madrid", IAlmacenPoblaciones.ORDENARPORHABITANTES);

        Path fichero = Files.createTempFile("almacen", ".dat");
        almacen.guardar(fichero.toString());
        AlmacenPoblaciones recuperado = new AlmacenPoblaciones();
        recuperado.recuperar(fichero.toString());
        // The file can be deleted here because recuperar has already read everything into memory.
        Files.delete(fichero);

        GestorAEMET gestor = new GestorAEMET();
        for (IPoblacion poblacion : recuperado.getPoblaciones("Madrid")) {
            System.out.println(poblacion.getNombre() + " (" + poblacion.getProvincia() + "), "
                    + poblacion.getHabitantes() + " habitantes:");
            try {
                // This cast works because Poblacion also implements IPoblacionAEMET. A
                // GestorAEMETException is printed and the loop moves on to the next town.
                for (IPrediccion prediccion : gestor.getPredicciones((IPoblacionAEMET) poblacion)) {
                    System.out.println("  " + prediccion);
                }
            } catch (GestorAEMETException e) {
                System.out.println("  " + e.getMessage());
            }
        }
    }
}
