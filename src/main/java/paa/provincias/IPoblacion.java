package paa.provincias;

/**
 * Operaciones sobre una población.
 */
public interface IPoblacion {

    /**
     * Establece el nombre de la poblacion.
     *
     * @param nombre nombre nuevo de la poblacion.
     */
    void setNombre(String nombre);

    /**
     * Establece el nombre de la provincia.
     *
     * @param provincia nombre nuevo de la provincia.
     */
    void setProvincia(String provincia);


    /**
     * Establece el numero de habitantes de la poblacion.
     *
     * @param habitantes numero de habitantes de la poblacion.
     */
    void setHabitantes(int habitantes);

    /**
     * Devuelve el nombre de la poblacion.
     * @return nombre de la poblacion.
     */
    String getNombre();

    /**
     * Devuelve el nombre de la provincia a la que pertenece la poblacion.
     * @return nombre de la provincia.
     */
    String getProvincia();

    /**
     * Devuelve el numero de habitantes de la poblacion.
     * @return numero de habitantes de la poblacion.
     */
    int getHabitantes();
}
