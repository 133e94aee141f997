package paa.provincias;

/**
 * Esta excepción comprueba los errores que pueda ocasionar al gestión del servicio de la AEMET.
 */
public class GestorAEMETException extends Exception {

      /**
       * Crea una nueva excepción para el tratamiento de errores en la gestión
       * del servicio web de la AEMET.
       *
       * @param cadena Mensaje de error para la excepción.
       */
      public GestorAEMETException(String cadena) {
          // The message is the only state carried; no cause exception is stored.
          super(cadena);
      }
}
