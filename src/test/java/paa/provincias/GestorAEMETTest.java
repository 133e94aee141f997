/*
 * Tests GestorAEMET against the local ServidorAEMET instead of the real service. The server is
 * started once on a free port and set as the JVM's HTTP proxy. One test checks the three forecasts
 * for code 28079, and another checks that invalid towns raise GestorAEMETException.
 */
package paa.provincias;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import aemet.ServidorAEMET;

class GestorAEMETTest {

    private static HttpServer servidor;

    @BeforeAll
    static void arrancar() throws Exception {
        servidor = ServidorAEMET.arrancar(0);
        // Setting the standard proxy properties sends plain HTTP requests to the local server,
        // which answers from the stubs/datos files.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(servidor.getAddress().getPort()));
    }

    @AfterAll
    static void parar() {
        // The properties are cleared before the server stops, so later tests in the same JVM do
        // not use a stopped proxy.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        servidor.stop(0);
    }

    @Test
    void predicciones() throws Exception {
        List<IPrediccion> predicciones =
                new GestorAEMET().getPredicciones(new Poblacion("Madrid", "Madrid", 3300000, "28079"));
        assertEquals(3, predicciones.size());
        assertEquals("Madrid:Madrid:2026-12-12:Despejado:11:1", predicciones.get(0).toString());
        assertEquals("2026-12-13", predicciones.get(1).getFecha());
        assertEquals("Nuboso", predicciones.get(1).getEstadoCielo());
        assertEquals("Cubierto con lluvia", predicciones.get(2).getEstadoCielo());
        assertEquals("8", predicciones.get(2).getTemperaturaMaxima());
        assertEquals("4", predicciones.get(2).getTemperaturaMinima());
    }

    @Test
    void errores() {
        GestorAEMET gestor = new GestorAEMET();
        assertThrows(GestorAEMETException.class, () -> gestor.getPredicciones(null));
        // A town with no code, and one with an unknown code, must also fail.
        assertThrows(GestorAEMETException.class,
                () -> gestor.getPredicciones(new Poblacion("Nadie", "Madrid", 0, null)));
        assertThrows(GestorAEMETException.class,
                () -> gestor.getPredicciones(new Poblacion("Nadie", "Madrid", 0, "00000")));
    }
}
