/*
 * User profile that is also an API response and an ORMLite row in the users table, keyed by email.
 * Seven string fields map to columns. Groups and permissions carry no DatabaseField, so they live
 * only in memory and are null on users loaded from the table. The Builder either starts from a
 * fresh user or edits an existing one in place. Outside it, setPhone and setEmail are the only
 * mutators.
 */
package ru.rambler.kassa.sdk.domain.vo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import ru.rambler.kassa.api.model.ApiResponse2;
import ru.rambler.kassa.sdk.domain.DomainObject;

@DatabaseTable(tableName = "users")
public class RamblerUser extends ApiResponse2 implements DomainObject {

    private static final long serialVersionUID = 2635L;
    /**
     * Email is the primary key, so changing it through setEmail or withEmail changes the identity
     * ORMLite uses for this row.
     */
    @DatabaseField(columnName = "email", id = true)
    private String email;

    @DatabaseField(columnName = "rsid")
    private String rsid;

    @DatabaseField(columnName = "name")
    private String name;

    @DatabaseField(columnName = "lastName")
    private String lastName;

    @DatabaseField(columnName = "displayName")
    private String displayName;

    @DatabaseField(columnName = "phone")
    private String phone;

    @DatabaseField(columnName = "avatar")
    private String avatar;

    private List<String> groups;
    private List<String> permissions;

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getRsid() {
        return rsid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<String> getGroups() {
        return groups;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public void setPhone(String phone){
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        // Prints every persisted column but leaves out groups and permissions.
        return "RamblerUser{" +
                "email='" + email + '\'' +
                ", rsid='" + rsid + '\'' +
                ", name='" + name + '\'' +
                ", lastName='" + lastName + '\'' +
                ", displayName='" + displayName + '\'' +
                ", phone='" + phone + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }

    public static class Builder {

        private RamblerUser user;

        public Builder() {
            this.user = new RamblerUser();
        }

        /**
         * Makes no copy: every with-call writes into the passed user, so the caller's object
         * changes even before build is called.
         */
        public Builder(RamblerUser user) {
            this.user = user;
        }

        public RamblerUser.Builder withEmail(String email) {
            user.email = email;
            return this;
        }

        public RamblerUser.Builder withRsid(String rsid) {
            user.rsid = rsid;
            return this;
        }

        public RamblerUser.Builder withName(String name) {
            user.name = name;
            return this;
        }

        public RamblerUser.Builder withLastName(String lastName) {
            user.lastName = lastName;
            return this;
        }

        public RamblerUser.Builder withDisplayName(String displayName) {
            user.displayName = displayName;
            return this;
        }

        public RamblerUser.Builder withPhone(String phone) {
            user.phone = phone;
            return this;
        }

        public RamblerUser.Builder withAvatar(String avatar) {
            user.avatar = avatar;
            return this;
        }

        public RamblerUser.Builder withGroups(List<String> groups) {
            user.groups = groups;
            return this;
        }

        public RamblerUser.Builder withPermissions(List<String> permissions) {
            user.permissions = permissions;
            return this;
        }

        /**
         * Returns the builder's single instance; repeated calls return the same object.
         */
        public RamblerUser build() {
            return user;
        }
    }
}
