/*
 * Holds DrugsForm, a set of drug form constants, each tied to a fixed Long id from 0 for TOUS to
 * 13 for SACHET and returned by getEnumFormId.
 */
package com.lorlanix.genericdrugs.model;

public class JavaCustomListHelpers {
    public enum DrugsForm {
        TOUS(0L),
        COMPRIMES(1L),
        CAPSULE(2L),
        INJECTABLE(3L),
        GOUTTES(4L),
        GELLULES(5L),
        SIROP(6L),
        COLLYRE(7L),
        DISPERSIBLE(8L),
        GEL(9L),
        CREME(10L),
        POUDRE(11L),
        AMPOULE(12L),
        SACHET(13L);

        final Long idform;

        DrugsForm(Long idform) {
            this.idform=idform;
        }

        public Long getEnumFormId() {
            return idform;
        }
    }

}
