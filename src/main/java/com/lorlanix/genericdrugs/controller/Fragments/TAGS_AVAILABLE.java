package com.lorlanix.genericdrugs.controller.Fragments;

/**
 * These represent the Tags of the various fragments used
 */
enum TAGS_AVAILABLE {
    /**
     * Identifiers for the home, category, index and settings fragments.
     */
    HOME_FRAGMENT, CATEGORY_FRAGMENT, INDEX_FRAGMENT, SETTINGS_FRAGMENT
}
