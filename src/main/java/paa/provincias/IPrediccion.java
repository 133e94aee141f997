package paa.provincias;

/**
 * Operaciones disponibles para recuperar información de una
 * predicción meteorológica.
 */
public interface IPrediccion {

    /**
     * Devuelve el estado del cielo de la predicción.
     *
     * @return String estado del cielo.
     */
    String getEstadoCielo();

    /**
     * Devuelve la fecha de la predicción.
     *
     * @return String fecha de la predicción.
     */
    String getFecha();

    /**
     * Devuelve la población para la que se ha generado la predicción.
     *
     * @return String población.
     */
    String getPoblacion();

    /**
     * Devuelve la provincia a la que pertenece la población
     * para la que se ha generado la predicción.
     *
     * @return String provincia.
     */
    String getProvincia();

    /**
     * Devuelve la temperatura máxima de la predicción.
     *
     * @return String temperatura máxima.
     */
    String getTemperaturaMaxima();

    /**
     * Devuelve la temperatura mínima de la predicción.
     *
     * @return String temperatura mínima.
     */
    String getTemperaturaMinima();

}
