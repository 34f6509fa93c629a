package com.lorlanix.genericdrugs.model.viewModels;

import com.lorlanix.genericdrugs.model.bean.Medicament;
import com.lorlanix.genericdrugs.model.bean.Pathologie;

import java.util.List;

/**
 * Cette classe permet de stocker temporairement les informations d'un
 * medicament cliqué, et ses informations complementaires, pour les
 * affichées dans un view.
 */
public class DrugViewModel {
    /**
     * The no-arg constructor leaves every field null, so a reader of this object must handle a
     * missing drug, missing lists and a missing price.
     */
    private Medicament drug_to_detail; //est le medicament a afficher dans le detail_view
    /**
     * The list reference is stored as given, not copied, so changes made by the caller afterwards
     * show through the getter.
     */
    private List<Medicament> related_drugs_found; //sera la liste des medicaments liés a drug_to_detail
    private List<Pathologie> related_drug_pathologies; //sera la liste des pathologies liées a drug_to_detail
    /**
     * Boxed Double rather than double, so an unknown price stays null instead of reading as 0.0.
     */
    private Double drug_price; //sera le prix du medicament drug_to_detail

    /**
     * Constructeur de DrugViewModel
     * @param drug_to_detail : medicament décrit par le detail_view
     * @param related_drugs_found : liste de medicaments liés au medicament decrit
     * @param related_drug_pathologies : liste de pathologie decrit par le medicament
     * @param drug_price : prix du medicament decrit
     */
    public DrugViewModel(Medicament drug_to_detail, List<Medicament> related_drugs_found, List<Pathologie> related_drug_pathologies, Double drug_price) {
        // Arguments are kept as passed, with no null check; null lists are accepted here.
        this.drug_to_detail = drug_to_detail;
        this.related_drugs_found = related_drugs_found;
        this.related_drug_pathologies = related_drug_pathologies;
        this.drug_price = drug_price;
    }

    /**
     * Constructeur vide
     */
    public DrugViewModel() {}

    public Medicament getDrug_to_detail() {
        return drug_to_detail;
    }

    public void setDrug_to_detail(Medicament drug_to_detail) {
        this.drug_to_detail = drug_to_detail;
    }

    public List<Medicament> getRelated_drugs_found() {
        return related_drugs_found;
    }

    public void setRelated_drugs_found(List<Medicament> related_drugs_found) {
        this.related_drugs_found = related_drugs_found;
    }

    public List<Pathologie> getRelated_drug_pathologies() {
        return related_drug_pathologies;
    }

    public void setRelated_drug_pathologies(List<Pathologie> related_drug_pathologies) {
        this.related_drug_pathologies = related_drug_pathologies;
    }

    public Double getDrug_price() {
        return drug_price;
    }

    public void setDrug_price(Double drug_price) {
        this.drug_price = drug_price;
    }
}
