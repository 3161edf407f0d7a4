/*
 * Shared LDAP attributes of a person: uid is the logon id that entries are looked up by, and cn is
 * the full name.
 */
package cat.cis.tuf.common.directory;

/** The attributes every directory holds for a person. */
public abstract class PersonSchema extends Schema {
    public static final Attribute LOGON_ID = new Attribute("uid");
    public static final Attribute NAME = new Attribute("cn");
    public static final Attribute FIRST_NAME = new Attribute("givenName");
    public static final Attribute LAST_NAME = new Attribute("sn");
    public static final Attribute EMAIL = new Attribute("mail");
}
