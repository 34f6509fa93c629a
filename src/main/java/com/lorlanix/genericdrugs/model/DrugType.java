package com.lorlanix.genericdrugs.model;

/**
 * Six drug form constants, without the numeric ids that DrugsForm carries.
 */
public enum DrugType {
    SACHET,
    POUDRE,
    GOUTTES,
    GELLULES,
    GEL,
    DISPERSIBLE
}
