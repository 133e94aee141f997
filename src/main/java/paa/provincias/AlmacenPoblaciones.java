package paa.provincias;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Almacén en memoria de provincias, cada una con un conjunto ordenado de poblaciones, que se
 * puede guardar en un fichero y recuperar de él.
 */
public class AlmacenPoblaciones implements IAlmacenPoblaciones {

    /** Poblaciones de cada provincia, por nombre de provincia. **/
    private Map<String, SortedSet<IPoblacion>> provincias = new HashMap<>();

    /**
     * Crea un almacén vacío.
     */
    public AlmacenPoblaciones() {
    }

    /**
     * Compara poblaciones por nombre o, con el criterio ORDENARPORHABITANTES, por número de
     * habitantes y, a igualdad de habitantes, por nombre. Es serializable para que el almacén
     * guarde el orden de cada provincia.
     */
    private static class ComparadorPoblaciones implements Comparator<IPoblacion>, Serializable {

        /** Criterio de ordenación: ORDENARPORNOMBRE u ORDENARPORHABITANTES. **/
        private final int criterio;

        /**
         * Any int is accepted here, but ordenarPor only passes ORDENARPORNOMBRE or
         * ORDENARPORHABITANTES. Any other value sorts by name.
         */
        ComparadorPoblaciones(int criterio) {
            this.criterio = criterio;
        }

        @Override
        public int compare(IPoblacion a, IPoblacion b) {
            // The TreeSet treats a result of 0 as a duplicate. Name order therefore allows one
            // town per name. In habitantes order, equal counts are broken by name, so both towns
            // stay. A null name throws NullPointerException.
            int comparacion = criterio == ORDENARPORHABITANTES
                    ? Integer.compare(a.getHabitantes(), b.getHabitantes()) : 0;
            return comparacion != 0 ? comparacion : a.getNombre().compareTo(b.getNombre());
        }
    }

    /**
     * Añade la provincia, sin poblaciones, si su nombre no es nulo ni vacío y aún no existe.
     */
    @Override
    public boolean addProvincia(String nombreProvincia) {
        if (nombreProvincia == null || nombreProvincia.isEmpty() || containsProvincia(nombreProvincia)) {
            return false;
        }
        // A new province always starts in name order.
        provincias.put(nombreProvincia, new TreeSet<>(new ComparadorPoblaciones(ORDENARPORNOMBRE)));
        return true;
    }

    /**
     * Añade la población a la provincia si ésta existe y no tiene ya una población del mismo nombre.
     */
    @Override
    public boolean addPoblacion(String nombreProvincia, IPoblacion poblacion) {
        // The name check is needed because in habitantes order the TreeSet alone would accept a
        // second town with the same name and a different population.
        if (!containsProvincia(nombreProvincia) || poblacion == null
                || containsPoblacion(nombreProvincia, poblacion)) {
            return false;
        }
        return provincias.get(nombreProvincia).add(poblacion);
    }

    /**
     * Indica si la provincia existe en el almacén.
     */
    @Override
    public boolean containsProvincia(String nombreProvincia) {
        return provincias.containsKey(nombreProvincia);
    }

    /**
     * Indica si la provincia tiene una población con ese nombre.
     */
    @Override
    public boolean containsPoblacion(String nombreProvincia, String nombrePoblacion) {
        return getPoblacion(nombreProvincia, nombrePoblacion) != null;
    }

    /**
     * Indica si la provincia tiene una población con el nombre de la dada.
     */
    @Override
    public boolean containsPoblacion(String nombreProvincia, IPoblacion poblacion) {
        return poblacion != null && containsPoblacion(nombreProvincia, poblacion.getNombre());
    }

    /**
     * Elimina la provincia y sus poblaciones.
     */
    @Override
    public boolean delProvincia(String nombreProvincia) {
        return provincias.remove(nombreProvincia) != null;
    }

    /**
     * Elimina la población que ocupa la posición pos (0 es la primera) en el orden actual.
     */
    @Override
    public boolean delPoblacion(String nombreProvincia, int pos) {
        IPoblacion poblacion = getPoblacion(nombreProvincia, pos);
        // Names are unique within a province, so deleting by name removes only the town at pos.
        return poblacion != null && delPoblacion(nombreProvincia, poblacion.getNombre());
    }

    /**
     * Elimina de la provincia la población con el nombre de la dada.
     */
    @Override
    public boolean delPoblacion(String nombreProvincia, IPoblacion poblacion) {
        return poblacion != null && delPoblacion(nombreProvincia, poblacion.getNombre());
    }

    /**
     * Elimina de la provincia la población con ese nombre.
     */
    @Override
    public boolean delPoblacion(String nombreProvincia, String nombrePoblacion) {
        SortedSet<IPoblacion> poblaciones = provincias.get(nombreProvincia);
        // removeIf walks the whole set without using the comparator, so it still finds towns whose
        // name or habitantes changed after they were added.
        return poblaciones != null && poblaciones.removeIf(p -> p.getNombre().equals(nombrePoblacion));
    }

    /**
     * Devuelve los nombres de las provincias del almacén.
     */
    @Override
    public Set<String> getProvincias() {
        // This is the map's live key set. Removing through it deletes provinces, and adding throws
        // UnsupportedOperationException.
        return provincias.keySet();
    }

    /**
     * Devuelve el conjunto ordenado de poblaciones de la provincia, o null si no existe.
     */
    @Override
    public SortedSet<IPoblacion> getPoblaciones(String nombreProvincia) {
        // This is the live set. Adding through it skips the name check, and after ordenarPor it is
        // no longer the set the almacén uses.
        return provincias.get(nombreProvincia);
    }

    /**
     * Devuelve la población de la posición pos (0 es la primera) en el orden actual, o null.
     */
    @Override
    public IPoblacion getPoblacion(String nombreProvincia, int pos) {
        SortedSet<IPoblacion> poblaciones = provincias.get(nombreProvincia);
        if (poblaciones == null || pos < 0) {
            return null;
        }
        // This walks pos elements, so the cost grows with pos. With 3 towns, pos 3 gives null.
        return poblaciones.stream().skip(pos).findFirst().orElse(null);
    }

    /**
     * Devuelve la población de la provincia con ese nombre, o null.
     */
    @Override
    public IPoblacion getPoblacion(String nombreProvincia, String nombrePoblacion) {
        SortedSet<IPoblacion> poblaciones = provincias.get(nombreProvincia);
        if (poblaciones == null) {
            return null;
        }
        return poblaciones.stream().filter(p -> p.getNombre().equals(nombrePoblacion))
                .findFirst().orElse(null);
    }

    /**
     * Devuelve el número de poblaciones de la provincia, o -1 si no existe.
     */
    @Override
    public int getNumPoblaciones(String nombreProvincia) {
        SortedSet<IPoblacion> poblaciones = provincias.get(nombreProvincia);
        // -1 tells a missing province apart from an empty one, which gives 0.
        return poblaciones == null ? -1 : poblaciones.size();
    }

    /**
     * Reordena las poblaciones de la provincia por nombre (ORDENARPORNOMBRE) o por habitantes
     * (ORDENARPORHABITANTES); el orden se mantiene en las altas posteriores.
     */
    @Override
    public boolean ordenarPor(String nombreProvincia, int criterio) {
        SortedSet<IPoblacion> poblaciones = provincias.get(nombreProvincia);
        if (poblaciones == null || (criterio != ORDENARPORNOMBRE && criterio != ORDENARPORHABITANTES)) {
            return false;
        }
        // Rebuilding the set re-sorts every town. The new comparator stays with the set, so later
        // adds keep this order.
        SortedSet<IPoblacion> ordenadas = new TreeSet<>(new ComparadorPoblaciones(criterio));
        ordenadas.addAll(poblaciones);
        provincias.put(nombreProvincia, ordenadas);
        return true;
    }

    /**
     * Sustituye el contenido del almacén por el guardado en el fichero; si no se puede leer, no cambia.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean recuperar(String nombreFichero) {
        try (ObjectInputStream entrada = new ObjectInputStream(new FileInputStream(nombreFichero))) {
            // The field changes only after a full read succeeds, so a failed read leaves the old
            // content. The cast checks only that the object is a Map, not its key or element
            // types.
            provincias = (Map<String, SortedSet<IPoblacion>>) entrada.readObject();
            return true;
        } catch (IOException | ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Guarda el almacén completo, con el orden de cada provincia, en el fichero.
     */
    @Override
    public boolean guardar(String nombreFichero) {
        // FileOutputStream empties an existing file first, so a failed write can leave a partial
        // file.
        try (ObjectOutputStream salida = new ObjectOutputStream(new FileOutputStream(nombreFichero))) {
            // The whole map is written as one object, so each TreeSet's comparator, and with it
            // each province's order, is saved too. Every town must be Serializable, or this
            // returns false.
            salida.writeObject(provincias);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
