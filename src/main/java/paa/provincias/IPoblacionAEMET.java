package paa.provincias;

/**
 * Operaciones sobre el codigo de la población de AEMET.
 */
public interface IPoblacionAEMET {

    /**
     * Devuelve el codigo asignado por AEMET a una poblacion.
     *
     * @return codigo asignado por AEMET a una poblacion.
     */
    String getCodigoAEMET();
}
