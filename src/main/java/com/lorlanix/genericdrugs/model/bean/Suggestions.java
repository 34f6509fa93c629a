/*
 * greenDAO entity for one search-suggestion row: an id plus four text fields. Their columns carry
 * the search-suggestion names Android's SearchManager defines, not the field names. SuggestionsDao
 * reads and writes them in the order id, icon, drug name, pathology name, query.
 */
package com.lorlanix.genericdrugs.model.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class Suggestions {

    @Id
    private Long id;
    /**
     * nameInDb replaces the default column name, so SQL and query builders use suggest_icon_1, not
     * drugiconuri.
     */
    @Property(nameInDb = "suggest_icon_1")
    private String drugiconuri;
    @Property(nameInDb = "suggest_text_1")
    private String drugname;
    @Property(nameInDb = "suggest_text_2")
    private String pathologyname;
    @Property(nameInDb = "suggest_intent_query")
    private String queryexecute;

    public Suggestions() {
    }

    /**
     * The argument order is the column order SuggestionsDao reads, so reordering these parameters
     * would mix up the text columns.
     */
    public Suggestions(Long id, String drugiconuri, String drugname, String pathologyname, String queryexecute) {
        this.id = id;
        this.drugiconuri = drugiconuri;
        this.drugname = drugname;
        this.pathologyname = pathologyname;
        this.queryexecute = queryexecute;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDrugiconuri() {
        return this.drugiconuri;
    }

    public void setDrugiconuri(String drugiconuri) {
        this.drugiconuri = drugiconuri;
    }

    public String getDrugname() {
        return this.drugname;
    }

    public void setDrugname(String drugname) {
        this.drugname = drugname;
    }

    public String getPathologyname() {
        return this.pathologyname;
    }

    public void setPathologyname(String pathologyname) {
        this.pathologyname = pathologyname;
    }

    public String getQueryexecute() {
        return this.queryexecute;
    }

    public void setQueryexecute(String queryexecute) {
        this.queryexecute = queryexecute;
    }

}
