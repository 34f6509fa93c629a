-- Bundled sample database of the app: made-up sample data, not a real drug list.
-- The build turns it into the asset genericdrugs.db with
--   sqlite3 target/assets/genericdrugs.db < src/main/db/genericdrugs.sql
-- (each table is dropped first, so running it again on the same file rebuilds it).

BEGIN TRANSACTION;

-- ---------------------------------------------------------------- Pays
DROP TABLE IF EXISTS PAYS;
CREATE TABLE PAYS (
    _id INTEGER PRIMARY KEY,
    NOM TEXT
);
INSERT INTO PAYS (_id, NOM) VALUES (1, 'Cameroun');
INSERT INTO PAYS (_id, NOM) VALUES (2, 'Sénégal');
INSERT INTO PAYS (_id, NOM) VALUES (3, 'Gabon');

-- ---------------------------------------------------------------- Specialite / Statut
DROP TABLE IF EXISTS SPECIALITE;
CREATE TABLE SPECIALITE (
    _id INTEGER PRIMARY KEY,
    TITRE TEXT
);
INSERT INTO SPECIALITE (_id, TITRE) VALUES (1, 'Médecin');
INSERT INTO SPECIALITE (_id, TITRE) VALUES (2, 'Pharmacien');
INSERT INTO SPECIALITE (_id, TITRE) VALUES (3, 'Infirmier');

-- Each status is the one of the specialite with the same id.
DROP TABLE IF EXISTS STATUT;
CREATE TABLE STATUT (
    _id INTEGER PRIMARY KEY,
    IDSPECIALITE INTEGER
);
INSERT INTO STATUT (_id, IDSPECIALITE) VALUES (1, 1);
INSERT INTO STATUT (_id, IDSPECIALITE) VALUES (2, 2);
INSERT INTO STATUT (_id, IDSPECIALITE) VALUES (3, 3);

-- ---------------------------------------------------------------- Forme
-- Ids follow JavaCustomListHelpers.DrugsForm.
DROP TABLE IF EXISTS FORME;
CREATE TABLE FORME (
    _id INTEGER PRIMARY KEY,
    NOM TEXT
);
INSERT INTO FORME (_id, NOM) VALUES (1, 'Comprimé');
INSERT INTO FORME (_id, NOM) VALUES (2, 'Capsule');
INSERT INTO FORME (_id, NOM) VALUES (3, 'Injectable');
INSERT INTO FORME (_id, NOM) VALUES (4, 'Gouttes');
INSERT INTO FORME (_id, NOM) VALUES (5, 'Gélule');
INSERT INTO FORME (_id, NOM) VALUES (6, 'Sirop');
INSERT INTO FORME (_id, NOM) VALUES (7, 'Collyre');
INSERT INTO FORME (_id, NOM) VALUES (8, 'Dispersible');
INSERT INTO FORME (_id, NOM) VALUES (9, 'Gel');
INSERT INTO FORME (_id, NOM) VALUES (10, 'Crème');
INSERT INTO FORME (_id, NOM) VALUES (11, 'Poudre');
INSERT INTO FORME (_id, NOM) VALUES (12, 'Ampoule');
INSERT INTO FORME (_id, NOM) VALUES (13, 'Sachet');

-- ---------------------------------------------------------------- Medicament
-- GENERIQUE: 1 generic, 0 not.
DROP TABLE IF EXISTS MEDICAMENT;
CREATE TABLE MEDICAMENT (
    _id INTEGER PRIMARY KEY,
    NOM TEXT,
    DCI TEXT,
    DOSAGE TEXT,
    IDFORME INTEGER,
    GENERIQUE INTEGER
);
INSERT INTO MEDICAMENT (_id, NOM, DCI, DOSAGE, IDFORME, GENERIQUE) VALUES (1, 'Amoxal', 'Amoxicilline', '500 mg', 5, 1);
INSERT INTO MEDICAMENT (_id, NOM, DCI, DOSAGE, IDFORME, GENERIQUE) VALUES (2, 'Artefan', 'Artéméther + Luméfantrine', '20 mg / 120 mg', 1, 1);
INSERT INTO MEDICAMENT (_id, NOM, DCI, DOSAGE, IDFORME, GENERIQUE) VALUES (3, 'Cardival', 'Amlodipine', '5 mg', 1, 0);
INSERT INTO MEDICAMENT (_id, NOM, DCI, DOSAGE, IDFORME, GENERIQUE) VALUES (4, 'Doloran', 'Paracétamol', '500 mg', 1, 1);
INSERT INTO MEDICAMENT (_id, NOM, DCI, DOSAGE, IDFORME, GENERIQUE) VALUES (5, 'Ibuflam', 'Ibuprofène', '400 mg', 2, 0);
INSERT INTO MEDICAMENT (_id, NOM, DCI, DOSAGE, IDFORME, GENERIQUE) VALUES (6, 'Mycostop', 'Fluconazole', '150 mg', 5, 0);
INSERT INTO MEDICAMENT (_id, NOM, DCI, DOSAGE, IDFORME, GENERIQUE) VALUES (7, 'Quinox', 'Quinine', '300 mg / 2 ml', 3, 0);
INSERT INTO MEDICAMENT (_id, NOM, DCI, DOSAGE, IDFORME, GENERIQUE) VALUES (8, 'Pectoral', 'Carbocistéine', '250 mg / 5 ml', 6, 1);
INSERT INTO MEDICAMENT (_id, NOM, DCI, DOSAGE, IDFORME, GENERIQUE) VALUES (9, 'Nasoclair', 'Xylométazoline', '0,1 %', 4, 1);
INSERT INTO MEDICAMENT (_id, NOM, DCI, DOSAGE, IDFORME, GENERIQUE) VALUES (10, 'Tensiol', 'Hydrochlorothiazide', '25 mg', 1, 1);
INSERT INTO MEDICAMENT (_id, NOM, DCI, DOSAGE, IDFORME, GENERIQUE) VALUES (11, 'Odontal', 'Spiramycine + Métronidazole', '750 000 UI / 125 mg', 1, 0);
INSERT INTO MEDICAMENT (_id, NOM, DCI, DOSAGE, IDFORME, GENERIQUE) VALUES (12, 'Fébrinol', 'Métamizole', '1 g / 2 ml', 3, 0);
INSERT INTO MEDICAMENT (_id, NOM, DCI, DOSAGE, IDFORME, GENERIQUE) VALUES (13, 'Ketaderm', 'Kétoconazole', '2 %', 10, 1);
INSERT INTO MEDICAMENT (_id, NOM, DCI, DOSAGE, IDFORME, GENERIQUE) VALUES (14, 'Sirotux', 'Dextrométhorphane', '15 mg / 5 ml', 6, 0);

-- ---------------------------------------------------------------- Pathologie
-- Pathologies sharing an IDNOMENCLATURE belong to the same group.
DROP TABLE IF EXISTS PATHOLOGIE;
CREATE TABLE PATHOLOGIE (
    _id INTEGER PRIMARY KEY,
    NOM TEXT,
    DESCRIPTION TEXT,
    CAUSES TEXT,
    IDNOMENCLATURE INTEGER
);
INSERT INTO PATHOLOGIE (_id, NOM, DESCRIPTION, CAUSES, IDNOMENCLATURE) VALUES (1, 'Paludisme', 'Maladie parasitaire qui donne de la fièvre, des frissons et une grande fatigue.', 'Parasite transmis par la piqûre d''un moustique.', 1);
INSERT INTO PATHOLOGIE (_id, NOM, DESCRIPTION, CAUSES, IDNOMENCLATURE) VALUES (2, 'Mycose', 'Infection de la peau ou des muqueuses par un champignon.', 'Chaleur, humidité, baisse des défenses.', 2);
INSERT INTO PATHOLOGIE (_id, NOM, DESCRIPTION, CAUSES, IDNOMENCLATURE) VALUES (3, 'Douleur dentaire', 'Douleur d''une dent ou de la gencive.', 'Carie, abcès, inflammation de la gencive.', 3);
INSERT INTO PATHOLOGIE (_id, NOM, DESCRIPTION, CAUSES, IDNOMENCLATURE) VALUES (4, 'Fièvre', 'Température du corps au-dessus de 38 °C.', 'Infection ou inflammation.', 3);
INSERT INTO PATHOLOGIE (_id, NOM, DESCRIPTION, CAUSES, IDNOMENCLATURE) VALUES (5, 'Toux', 'Expulsion brusque de l''air des poumons, sèche ou grasse.', 'Irritation ou infection des voies respiratoires.', 4);
INSERT INTO PATHOLOGIE (_id, NOM, DESCRIPTION, CAUSES, IDNOMENCLATURE) VALUES (6, 'Rhume', 'Nez bouché ou qui coule, éternuements.', 'Virus des voies respiratoires hautes.', 4);
INSERT INTO PATHOLOGIE (_id, NOM, DESCRIPTION, CAUSES, IDNOMENCLATURE) VALUES (7, 'Hypertension', 'Pression du sang trop élevée dans les artères.', 'Âge, excès de sel, surpoids, hérédité.', 5);
INSERT INTO PATHOLOGIE (_id, NOM, DESCRIPTION, CAUSES, IDNOMENCLATURE) VALUES (8, 'Infection bactérienne', 'Infection due à des bactéries (gorge, oreille, dent, peau).', 'Bactéries entrées par une plaie ou les voies respiratoires.', 1);

-- ---------------------------------------------------------------- Traitement
DROP TABLE IF EXISTS TRAITEMENT;
CREATE TABLE TRAITEMENT (
    _id INTEGER PRIMARY KEY,
    IDMEDICAMENT INTEGER,
    IDPATHOLOGIE INTEGER
);
INSERT INTO TRAITEMENT (_id, IDMEDICAMENT, IDPATHOLOGIE) VALUES (1, 1, 8);
INSERT INTO TRAITEMENT (_id, IDMEDICAMENT, IDPATHOLOGIE) VALUES (2, 1, 3);
INSERT INTO TRAITEMENT (_id, IDMEDICAMENT, IDPATHOLOGIE) VALUES (3, 2, 1);
INSERT INTO TRAITEMENT (_id, IDMEDICAMENT, IDPATHOLOGIE) VALUES (4, 3, 7);
INSERT INTO TRAITEMENT (_id, IDMEDICAMENT, IDPATHOLOGIE) VALUES (5, 4, 4);
INSERT INTO TRAITEMENT (_id, IDMEDICAMENT, IDPATHOLOGIE) VALUES (6, 4, 3);
INSERT INTO TRAITEMENT (_id, IDMEDICAMENT, IDPATHOLOGIE) VALUES (7, 5, 3);
INSERT INTO TRAITEMENT (_id, IDMEDICAMENT, IDPATHOLOGIE) VALUES (8, 5, 4);
INSERT INTO TRAITEMENT (_id, IDMEDICAMENT, IDPATHOLOGIE) VALUES (9, 6, 2);
INSERT INTO TRAITEMENT (_id, IDMEDICAMENT, IDPATHOLOGIE) VALUES (10, 7, 1);
INSERT INTO TRAITEMENT (_id, IDMEDICAMENT, IDPATHOLOGIE) VALUES (11, 8, 5);
INSERT INTO TRAITEMENT (_id, IDMEDICAMENT, IDPATHOLOGIE) VALUES (12, 9, 6);
INSERT INTO TRAITEMENT (_id, IDMEDICAMENT, IDPATHOLOGIE) VALUES (13, 10, 7);
INSERT INTO TRAITEMENT (_id, IDMEDICAMENT, IDPATHOLOGIE) VALUES (14, 11, 3);
INSERT INTO TRAITEMENT (_id, IDMEDICAMENT, IDPATHOLOGIE) VALUES (15, 11, 8);
INSERT INTO TRAITEMENT (_id, IDMEDICAMENT, IDPATHOLOGIE) VALUES (16, 12, 4);
INSERT INTO TRAITEMENT (_id, IDMEDICAMENT, IDPATHOLOGIE) VALUES (17, 13, 2);
INSERT INTO TRAITEMENT (_id, IDMEDICAMENT, IDPATHOLOGIE) VALUES (18, 14, 5);
INSERT INTO TRAITEMENT (_id, IDMEDICAMENT, IDPATHOLOGIE) VALUES (19, 14, 6);

-- ---------------------------------------------------------------- Disponibilite
-- At most one row per (drug, country). ACCESSIBLEA is the status id that may
-- see the drug, or 0 for every status. PRIX in FCFA.
DROP TABLE IF EXISTS DISPONIBILITE;
CREATE TABLE DISPONIBILITE (
    _id INTEGER PRIMARY KEY,
    IDMEDICAMENT INTEGER,
    IDPAYS INTEGER,
    ACCESSIBLEA INTEGER,
    PRIX REAL
);
-- Cameroun: statuses 1, 2 and 0 (none for status 3 alone)
INSERT INTO DISPONIBILITE (_id, IDMEDICAMENT, IDPAYS, ACCESSIBLEA, PRIX) VALUES (1, 1, 1, 1, 3500.0);
INSERT INTO DISPONIBILITE (_id, IDMEDICAMENT, IDPAYS, ACCESSIBLEA, PRIX) VALUES (2, 2, 1, 0, 2500.0);
INSERT INTO DISPONIBILITE (_id, IDMEDICAMENT, IDPAYS, ACCESSIBLEA, PRIX) VALUES (3, 3, 1, 1, 6500.0);
INSERT INTO DISPONIBILITE (_id, IDMEDICAMENT, IDPAYS, ACCESSIBLEA, PRIX) VALUES (4, 4, 1, 0, 500.0);
INSERT INTO DISPONIBILITE (_id, IDMEDICAMENT, IDPAYS, ACCESSIBLEA, PRIX) VALUES (5, 5, 1, 2, 1500.0);
INSERT INTO DISPONIBILITE (_id, IDMEDICAMENT, IDPAYS, ACCESSIBLEA, PRIX) VALUES (6, 6, 1, 2, 4500.0);
INSERT INTO DISPONIBILITE (_id, IDMEDICAMENT, IDPAYS, ACCESSIBLEA, PRIX) VALUES (7, 7, 1, 1, 5200.0);
INSERT INTO DISPONIBILITE (_id, IDMEDICAMENT, IDPAYS, ACCESSIBLEA, PRIX) VALUES (8, 8, 1, 0, 1800.0);
INSERT INTO DISPONIBILITE (_id, IDMEDICAMENT, IDPAYS, ACCESSIBLEA, PRIX) VALUES (9, 10, 1, 1, 4200.0);
INSERT INTO DISPONIBILITE (_id, IDMEDICAMENT, IDPAYS, ACCESSIBLEA, PRIX) VALUES (10, 11, 1, 2, 3900.0);
INSERT INTO DISPONIBILITE (_id, IDMEDICAMENT, IDPAYS, ACCESSIBLEA, PRIX) VALUES (11, 12, 1, 1, 7500.0);
INSERT INTO DISPONIBILITE (_id, IDMEDICAMENT, IDPAYS, ACCESSIBLEA, PRIX) VALUES (12, 13, 1, 2, 2800.0);
-- Sénégal: statuses 1 and 2 only (no row for 0 or 3)
INSERT INTO DISPONIBILITE (_id, IDMEDICAMENT, IDPAYS, ACCESSIBLEA, PRIX) VALUES (13, 2, 2, 1, 3000.0);
INSERT INTO DISPONIBILITE (_id, IDMEDICAMENT, IDPAYS, ACCESSIBLEA, PRIX) VALUES (14, 4, 2, 2, 600.0);
INSERT INTO DISPONIBILITE (_id, IDMEDICAMENT, IDPAYS, ACCESSIBLEA, PRIX) VALUES (15, 6, 2, 1, 5000.0);
INSERT INTO DISPONIBILITE (_id, IDMEDICAMENT, IDPAYS, ACCESSIBLEA, PRIX) VALUES (16, 9, 2, 2, 2200.0);
INSERT INTO DISPONIBILITE (_id, IDMEDICAMENT, IDPAYS, ACCESSIBLEA, PRIX) VALUES (17, 14, 2, 1, 4800.0);
-- Gabon: statuses 3 and 0
INSERT INTO DISPONIBILITE (_id, IDMEDICAMENT, IDPAYS, ACCESSIBLEA, PRIX) VALUES (18, 3, 3, 3, 8000.0);
INSERT INTO DISPONIBILITE (_id, IDMEDICAMENT, IDPAYS, ACCESSIBLEA, PRIX) VALUES (19, 4, 3, 0, 700.0);
INSERT INTO DISPONIBILITE (_id, IDMEDICAMENT, IDPAYS, ACCESSIBLEA, PRIX) VALUES (20, 9, 3, 3, 2500.0);

-- ---------------------------------------------------------------- Utilisateur
-- Filled by the app on registration.
DROP TABLE IF EXISTS UTILISATEUR;
CREATE TABLE UTILISATEUR (
    _id INTEGER PRIMARY KEY,
    NOM TEXT,
    PRENOM TEXT,
    EMAIL TEXT,
    TELEPHONE TEXT,
    PASSWORD TEXT,
    IDSTATUT INTEGER,
    IDPAYS INTEGER
);

-- ---------------------------------------------------------------- Suggestions
-- Filled by the app; column names are those Android's search box reads.
DROP TABLE IF EXISTS SUGGESTIONS;
CREATE TABLE SUGGESTIONS (
    _id INTEGER PRIMARY KEY,
    suggest_icon_1 TEXT,
    suggest_text_1 TEXT,
    suggest_text_2 TEXT,
    suggest_intent_query TEXT
);

COMMIT;
