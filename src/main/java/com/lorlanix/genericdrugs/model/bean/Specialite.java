/*
 * Plain greenDAO entity holding an id key and a titre; Statut loads one through its idspecialite
 * when getSpecialite is called.
 */
package com.lorlanix.genericdrugs.model.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Specialite {

    @Id
    private Long id;
    private String titre;

    public Specialite() {
    }

    public Specialite(Long id, String titre) {
        this.id = id;
        this.titre = titre;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitre() {
        return this.titre;
    }

    public void setTitre(String titre) {
        this.titre = titre;
    }

}
