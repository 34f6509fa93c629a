package com.lorlanix.genericdrugs.model.viewModels;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisteredUser implements Parcelable {
    /**
     * Methode permettant de creer un object RegisteredUser à partir d'un Parcel command
     */
    public static final Creator<RegisteredUser> CREATOR = new Creator<RegisteredUser>() {
        @Override
        public RegisteredUser createFromParcel(Parcel parcel) {
            return new RegisteredUser(parcel);
        }

        @Override
        public RegisteredUser[] newArray(int i) {
            return new RegisteredUser[i];
        }
    };
    /**
     * All fields are final and set once in a constructor, so an instance never changes after
     * creation.
     */
    private final String name;
    private final String surname;
    private final String email;
    private final String telephone;
    private final String password;
    private final Long statut_id;
    private final Long pays_id;

    /**
     * Constructeur d'un object RegisteredUser à partir d'un Parcel command
     * @param parcel source de la creation d'un objet RegisteredUser
     */
    private RegisteredUser(Parcel parcel) {
        name = parcel.readString();
        surname = parcel.readString();
        email = parcel.readString();
        telephone = parcel.readString();
        password = parcel.readString();
        // Reads the marker byte written by writeToParcel: 0x00 restores null, anything else reads
        // the following long. Field reads must stay in exactly the order they are written.
        statut_id = parcel.readByte() == 0x00 ? null : parcel.readLong();
        // Same null-marker scheme as statut_id; it must come after it because writeToParcel writes
        // statut_id first.
        pays_id = parcel.readByte() == 0x00 ? null : parcel.readLong();

    }

    /**
     * Main Constructeur de la classe RegisteredUser
     * @param name : Le nom du nouvel utilisateur enregistré
     * @param surname : Le prenom du nouvel utilisateur enregistré
     * @param email : l'email du nouvel utilisateur enregistré
     * @param telephone : le numero de téléphone du nouvel utilisateur enregistré
     * @param password : le mot de passe du nouvel utilisateur enregistré
     * @param statut_id : le statut du nouvel utilisateur enregistré
     * @param pays_id : le pays du nouvel utilisateur enregistré
     */
    public RegisteredUser(String name, String surname, String email, String telephone, String password, Long statut_id, Long pays_id) {
        this.name = name;
        this.surname = surname;
        this.email = email;
        this.telephone = telephone;
        this.password = password;
        this.statut_id = statut_id;
        this.pays_id = pays_id;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor or other special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order of these writes is the wire format read back by the Parcel constructor;
        // reordering or adding a field on one side only shifts every later read.
        parcel.writeString(name);
        parcel.writeString(surname);
        parcel.writeString(email);
        parcel.writeString(telephone);
        parcel.writeString(password);
        // A Long cannot be written as null with writeLong, so a marker byte precedes it: 0x00
        // means null with no long following, 0x01 means a long follows. For example, statut_id 3
        // writes 0x01 then 3.
        if (statut_id == null) {
            parcel.writeByte((byte) (0x00));
        } else {
            parcel.writeByte((byte) (0x01));
            parcel.writeLong(statut_id);
        }
        if (pays_id == null) {
            parcel.writeByte((byte) (0x00));
        } else {
            parcel.writeByte((byte) (0x01));
            parcel.writeLong(pays_id);
        }
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getEmail() {
        return email;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getPassword() {
        return password;
    }

    public Long getStatut_id() {
        return statut_id;
    }

    public Long getPays_id() {
        return pays_id;
    }
}
