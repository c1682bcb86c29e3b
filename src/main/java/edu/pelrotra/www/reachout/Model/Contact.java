/*
 * Holds a name and a phone number as mutable strings, with equality and hashing over both and
 * ordering by name alone.
 */
package edu.pelrotra.www.reachout.Model;

/**
 * A support network entry. Two contacts are equal when name and number are equal; they sort by
 * name.
 */
public class Contact implements Comparable<Contact>
{
    private String name;
    private String phoneNumber;

    public Contact()
    {
        // Both fields start as empty strings so compareTo, equals and hashCode do not meet null;
        // the setters still accept null.
        this("", "");
    }

    public Contact(String name, String phoneNumber)
    {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public int compareTo(Contact other)
    {
        // Uses case-sensitive String order, so "Zoe" sorts before "ann"; equal names with
        // different numbers compare as 0 though they are not equal.
        return name.compareTo(other.name);
    }

    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof Contact))
        {
            return false;
        }
        Contact contact = (Contact) other;
        return name.equals(contact.name) && phoneNumber.equals(contact.phoneNumber);
    }

    @Override
    public int hashCode()
    {
        // Example: a name hash h1 and a number hash h2 give 31*h1+h2, which wraps on int overflow.
        return 31 * name.hashCode() + phoneNumber.hashCode();
    }
}
