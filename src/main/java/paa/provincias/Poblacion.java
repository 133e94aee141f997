package paa.provincias;

import java.io.Serializable;

/**
 * Población de una provincia, con su número de habitantes y el código que le asigna la AEMET.
 */
public class Poblacion implements IPoblacion, IPoblacionAEMET, Serializable {

    /** Nombre de la población. **/
    private String nombre;

    /** Nombre de la provincia a la que pertenece la población. **/
    private String provincia;

    /** Número de habitantes de la población. **/
    private int habitantes;

    /** Código asignado por la AEMET a la población. **/
    private String codigoAEMET;

    /**
     * Crea una población.
     *
     * @param nombre nombre de la población.
     * @param provincia nombre de la provincia a la que pertenece.
     * @param habitantes número de habitantes.
     * @param codigoAEMET código asignado por la AEMET a la población.
     */
    public Poblacion(String nombre, String provincia, int habitantes, String codigoAEMET) {
        // No values are checked here. A null name makes AlmacenPoblaciones throw
        // NullPointerException when the town is added.
        this.nombre = nombre;
        this.provincia = provincia;
        this.habitantes = habitantes;
        this.codigoAEMET = codigoAEMET;
    }

    /**
     * Establece el nombre de la población.
     *
     * @param nombre nombre nuevo de la población.
     */
    @Override
    public void setNombre(String nombre) {
        // A town already in an almacén is not re-sorted when its name changes. A rename can also
        // give two towns the same name, since the name is only checked on add.
        this.nombre = nombre;
    }

    /**
     * Establece el nombre de la provincia.
     *
     * @param provincia nombre nuevo de la provincia.
     */
    @Override
    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    /**
     * Establece el número de habitantes de la población.
     *
     * @param habitantes número de habitantes de la población.
     */
    @Override
    public void setHabitantes(int habitantes) {
        // The almacén's TreeSet does not re-sort on this change; calling ordenarPor rebuilds it in
        // the right order.
        this.habitantes = habitantes;
    }

    /**
     * Devuelve el nombre de la población.
     *
     * @return nombre de la población.
     */
    @Override
    public String getNombre() {
        return nombre;
    }

    /**
     * Devuelve el nombre de la provincia a la que pertenece la población.
     *
     * @return nombre de la provincia.
     */
    @Override
    public String getProvincia() {
        return provincia;
    }

    /**
     * Devuelve el número de habitantes de la población.
     *
     * @return número de habitantes de la población.
     */
    @Override
    public int getHabitantes() {
        return habitantes;
    }

    /**
     * Devuelve el código asignado por la AEMET a la población.
     *
     * @return código asignado por la AEMET a la población.
     */
    @Override
    public String getCodigoAEMET() {
        return codigoAEMET;
    }
}
