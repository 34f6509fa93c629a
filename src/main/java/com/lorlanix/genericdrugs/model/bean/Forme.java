/*
 * Plain greenDAO entity holding an id key and a nom; Medicament loads a Forme through its idforme
 * when getForme is called.
 */
package com.lorlanix.genericdrugs.model.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Forme {

    @Id
    private Long id;
    private String nom;

    public Forme() {
    }

    public Forme(Long id, String nom) {
        this.id = id;
        this.nom = nom;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNom() {
        return this.nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

}
