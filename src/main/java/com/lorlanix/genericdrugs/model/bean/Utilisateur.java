/*
 * A greenDAO entity that maps one user row: name fields, email, telephone, password and two Long
 * columns, idstatut and idpays, which the tests fill with the status and country chosen at
 * sign-in. Instances are plain mutable holders. The generated UtilisateurDao reads and writes
 * them, and queries such as a lookup by Email go through its Properties.
 */
package com.lorlanix.genericdrugs.model.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Utilisateur {

    /**
     * The key is a boxed Long so it can stay null on a new object until greenDAO stores it.
     */
    @Id
    private Long id;
    private String nom;
    private String prenom;
    private String email;
    private String telephone;
    private String password;
    /**
     * Like id, these keys are boxed, so either may be null when it is not set.
     */
    private Long idstatut;
    private Long idpays;

    public Utilisateur() {
    }

    public Utilisateur(Long id, String nom, String prenom, String email, String telephone, String password, Long idstatut, Long idpays) {
        this.id = id;
        this.nom = nom;
        this.prenom = prenom;
        this.email = email;
        this.telephone = telephone;
        this.password = password;
        this.idstatut = idstatut;
        this.idpays = idpays;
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

    public String getPrenom() {
        return this.prenom;
    }

    public void setPrenom(String prenom) {
        this.prenom = prenom;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Long getIdstatut() {
        return this.idstatut;
    }

    public void setIdstatut(Long idstatut) {
        this.idstatut = idstatut;
    }

    public Long getIdpays() {
        return this.idpays;
    }

    public void setIdpays(Long idpays) {
        this.idpays = idpays;
    }

}
