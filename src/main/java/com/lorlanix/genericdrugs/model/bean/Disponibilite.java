/*
 * Holds one greenDAO entity row, keyed by id, that links an idmedicament and an idpays with an
 * accessiblea value and a prix. No relations are declared, so these ids stay plain numbers and
 * nothing is loaded from them.
 */
package com.lorlanix.genericdrugs.model.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Disponibilite {

    @Id
    private Long id;
    private Long idmedicament;
    private Long idpays;
    private Long accessiblea;
    /**
     * Every field is a boxed type, so a missing column value is null rather than 0 or 0.0.
     */
    private Double prix;

    public Disponibilite() {
    }

    /**
     * Sets every field, key included; passing null for id leaves the entity without a key.
     */
    public Disponibilite(Long id, Long idmedicament, Long idpays, Long accessiblea, Double prix) {
        this.id = id;
        this.idmedicament = idmedicament;
        this.idpays = idpays;
        this.accessiblea = accessiblea;
        this.prix = prix;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdmedicament() {
        return this.idmedicament;
    }

    public void setIdmedicament(Long idmedicament) {
        this.idmedicament = idmedicament;
    }

    public Long getIdpays() {
        return this.idpays;
    }

    public void setIdpays(Long idpays) {
        this.idpays = idpays;
    }

    public Long getAccessiblea() {
        return this.accessiblea;
    }

    public void setAccessiblea(Long accessiblea) {
        this.accessiblea = accessiblea;
    }

    public Double getPrix() {
        return this.prix;
    }

    public void setPrix(Double prix) {
        this.prix = prix;
    }

}
