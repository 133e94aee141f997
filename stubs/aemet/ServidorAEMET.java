/*
 * Sustituto local del servicio XML de predicciones por municipio de la AEMET
 * (http://www.aemet.es/xml/municipios/localidad_<código>.xml), que no se alcanza desde aquí.
 * La JVM que usa GestorAEMET lo toma como proxy HTTP (-Dhttp.proxyHost=localhost
 * -Dhttp.proxyPort=<puerto>) y él responde con los ficheros de stubs/datos.
 */
package aemet;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Servidor HTTP que sirve las predicciones guardadas en stubs/datos como si fuera la AEMET.
 */
public class ServidorAEMET {

    /** Carpeta con los ficheros localidad_<código>.xml, relativa a la raíz del proyecto. **/
    private static final Path DATOS = Path.of("stubs", "datos");

    /**
     * Arranca el servidor en el puerto indicado.
     *
     * @param puerto puerto de escucha; 0 elige uno libre.
     * @return el servidor ya arrancado.
     * @throws IOException si no se puede abrir el puerto.
     */
    public static HttpServer arrancar(int puerto) throws IOException {
        HttpServer servidor = HttpServer.create(new InetSocketAddress("localhost", puerto), 0);
        servidor.createContext("/", ServidorAEMET::responder);
        servidor.start();
        return servidor;
    }

    /**
     * Responde con el fichero pedido en /xml/municipios/localidad_<código>.xml, o con 404.
     */
    private static void responder(HttpExchange intercambio) throws IOException {
        String ruta = intercambio.getRequestURI().getPath();
        Path fichero = DATOS.resolve(ruta.substring(ruta.lastIndexOf('/') + 1));
        byte[] cuerpo = null;
        if ("GET".equals(intercambio.getRequestMethod())
                && ruta.matches("/xml/municipios/localidad_[^/]+\\.xml") && Files.isRegularFile(fichero)) {
            cuerpo = Files.readAllBytes(fichero);
        }
        if (cuerpo == null) {
            intercambio.sendResponseHeaders(404, -1);
        } else {
            intercambio.getResponseHeaders().set("Content-Type", "application/xml");
            intercambio.sendResponseHeaders(200, cuerpo.length);
            try (OutputStream salida = intercambio.getResponseBody()) {
                salida.write(cuerpo);
            }
        }
        intercambio.close();
    }

    /**
     * Arranca el servidor desde la línea de órdenes.
     *
     * @param args el puerto de escucha.
     * @throws IOException si no se puede abrir el puerto.
     */
    public static void main(String[] args) throws IOException {
        arrancar(Integer.parseInt(args[0]));
        System.out.println("Servidor AEMET de prueba en el puerto " + args[0]);
    }
}
