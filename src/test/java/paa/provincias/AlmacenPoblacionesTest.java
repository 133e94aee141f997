/*
 * Unit tests for AlmacenPoblaciones. Each test starts from a new store built in llenar, with one
 * province and three towns. The tests then check adding provinces and towns, lookups by position
 * and by name, deletions, re-sorting by inhabitants, and saving to and restoring from a temporary
 * file.
 */
package paa.provincias;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AlmacenPoblacionesTest {

    private AlmacenPoblaciones almacen;

    @BeforeEach
    void llenar() {
        almacen = new AlmacenPoblaciones();
        almacen.addProvincia("Madrid");
        almacen.addPoblacion("Madrid", new Poblacion("Madrid", "Madrid", 3300000, "28079"));
        almacen.addPoblacion("Madrid", new Poblacion("Getafe", "Madrid", 150000, "28065"));
        // Sorted by name, the default order is Alcorcón, Getafe, Madrid, and the position-based
        // assertions below rely on it.
        almacen.addPoblacion("Madrid", new Poblacion("Alcorcón", "Madrid", 170000, "28007"));
    }

    @Test
    void provincias() {
        assertTrue(almacen.addProvincia("Sevilla"));
        // An empty name is rejected, just as a repeated one is.
        assertFalse(almacen.addProvincia(""));
        assertFalse(almacen.addProvincia("Sevilla"));
        assertTrue(almacen.delProvincia("Sevilla"));
        assertFalse(almacen.containsProvincia("Sevilla"));
        assertFalse(almacen.delProvincia("Sevilla"));
    }

    @Test
    void poblaciones() {
        // This fails because a town named Getafe already exists; only the name is compared, not
        // the other data.
        assertFalse(almacen.addPoblacion("Madrid", new Poblacion("Getafe", "Madrid", 1, "0")));
        assertFalse(almacen.addPoblacion("Sevilla", new Poblacion("Dos Hermanas", "Sevilla", 1, "0")));
        assertEquals(3, almacen.getNumPoblaciones("Madrid"));
        assertEquals(-1, almacen.getNumPoblaciones("Sevilla"));
        assertEquals("Getafe", almacen.getPoblacion("Madrid", 1).getNombre());
        assertNull(almacen.getPoblacion("Madrid", 3));
        // Position 0 is Alcorcón, so after this two towns remain and position 2 no longer exists.
        assertTrue(almacen.delPoblacion("Madrid", 0));
        assertFalse(almacen.containsPoblacion("Madrid", "Alcorcón"));
        assertFalse(almacen.delPoblacion("Madrid", 2));
        IPoblacion getafe = almacen.getPoblacion("Madrid", "Getafe");
        assertTrue(almacen.delPoblacion("Madrid", getafe));
        assertFalse(almacen.containsPoblacion("Madrid", getafe));
        assertTrue(almacen.delPoblacion("Madrid", "Madrid"));
        assertEquals(0, almacen.getNumPoblaciones("Madrid"));
    }

    @Test
    void ordenar() {
        assertTrue(almacen.ordenarPor("Madrid", IAlmacenPoblaciones.ORDENARPORHABITANTES));
        // Sorted by inhabitants the order is Getafe 150000, Alcorcón 170000, Leganés 190000,
        // Madrid 3300000, so a town added after re-sorting lands at position 2.
        almacen.addPoblacion("Madrid", new Poblacion("Leganés", "Madrid", 190000, "28074"));
        assertEquals("Getafe", almacen.getPoblacion("Madrid", 0).getNombre());
        assertEquals("Leganés", almacen.getPoblacion("Madrid", 2).getNombre());
        assertEquals("Madrid", almacen.getPoblacion("Madrid", 3).getNombre());
        // An unsupported criterion returns false and leaves the current order as it was.
        assertFalse(almacen.ordenarPor("Madrid", 3));
        assertEquals("Getafe", almacen.getPoblacion("Madrid", 0).getNombre());
    }

    @Test
    void guardarYRecuperar(@TempDir Path directorio) {
        String fichero = directorio.resolve("almacen.dat").toString();
        almacen.ordenarPor("Madrid", IAlmacenPoblaciones.ORDENARPORHABITANTES);
        assertTrue(almacen.guardar(fichero));
        AlmacenPoblaciones recuperado = new AlmacenPoblaciones();
        assertTrue(recuperado.recuperar(fichero));
        assertEquals(3, recuperado.getNumPoblaciones("Madrid"));
        // Getafe still comes first because the serialized sets carry their inhabitants comparator.
        assertEquals("Getafe", recuperado.getPoblacion("Madrid", 0).getNombre());
        // A failed restore leaves the previously loaded contents in place.
        assertFalse(recuperado.recuperar(directorio.resolve("no-existe.dat").toString()));
        assertEquals(3, recuperado.getNumPoblaciones("Madrid"));
    }
}
