/*
 * greenDAO entity for one row holding nom, description, causes and an idnomenclature, keyed by id.
 * It declares no relations of its own; Traitement reaches it through idpathologie in
 * getPathologie.
 */
package com.lorlanix.genericdrugs.model.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Pathologie {

    @Id
    private Long id;
    private String nom;
    private String description;
    private String causes;
    /**
     * Plain numeric id; nothing is loaded from it in this class.
     */
    private Long idnomenclature;

    public Pathologie() {
    }

    /**
     * Sets every field, key included; a null id leaves the entity without a key.
     */
    public Pathologie(Long id, String nom, String description, String causes, Long idnomenclature) {
        this.id = id;
        this.nom = nom;
        this.description = description;
        this.causes = causes;
        this.idnomenclature = idnomenclature;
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

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCauses() {
        return this.causes;
    }

    public void setCauses(String causes) {
        this.causes = causes;
    }

    public Long getIdnomenclature() {
        return this.idnomenclature;
    }

    public void setIdnomenclature(Long idnomenclature) {
        this.idnomenclature = idnomenclature;
    }

}
