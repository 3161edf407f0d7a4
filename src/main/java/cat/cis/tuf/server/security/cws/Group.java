package cat.cis.tuf.server.security.cws;

import cat.cis.tuf.common.directory.Person;

/** A named group of people: built once, then asked whether it includes a person. */
public abstract class Group {
    public Group(String name) {
        // buildGroup runs inside this constructor, before subclass fields are initialized.
        buildGroup(name);
    }

    protected abstract void buildGroup(String name);

    protected abstract boolean includes(Person person);

    public boolean isMember(Person person) {
        return includes(person);
    }
}
