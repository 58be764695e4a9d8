/*
 * Plain data record holding five long and six String fields, all public. Each field has a get and
 * set pair whose names do not follow the field names. Direct field access and the accessors reach
 * the same value, and nothing is checked, so Strings start null and longs start 0.
 */
package com.DorvaTo.niceart.lovely.hd;

public class threaten {
    public long payod;
    public long glue;
    public long isolates;
    public long vatsal;
    public long receive;
    public String podcasting;
    public String exceeded;
    public String merrill;
    public String possessed;
    public String tirthankara;

    public String steven;


    /**
     * electra and radiohead read and write podcasting. The pairs below follow this pattern, each
     * getter directly followed by its setter for one field.
     */
    public String electra() {
        return this.podcasting;
    }

    public void radiohead(String podcasting) {
        this.podcasting = podcasting;
    }

    public String cocks() {
        return this.exceeded;
    }

    public void enclosures(String exceeded) {
        this.exceeded = exceeded;
    }

    /**
     * cummings and intent belong to payod, and the next two pairs belong to glue and isolates in
     * that order.
     */
    public long cummings() {
        return this.payod;
    }

    public void intent(long payod) {
        this.payod = payod;
    }

    public long licences() {
        return this.glue;
    }

    public void selective(long glue) {
        this.glue = glue;
    }

    public long conversely() {
        return this.isolates;
    }

    public void dblp(long isolates) {
        this.isolates = isolates;
    }


    public long karen() {
        return this.vatsal;
    }

    public void pleasing(long vatsal) {
        this.vatsal = vatsal;
    }

    public long mirza() {
        return this.receive;
    }

    public void budgetary(long receive) {
        this.receive = receive;
    }

    public String increase() {
        return this.possessed;
    }

    public void sensing(String possessed) {
        this.possessed = possessed;
    }

    public String clubs() {
        return this.merrill;
    }

    public void medal(String merrill) {
        this.merrill = merrill;
    }


    public String inpatient() {
        return this.tirthankara;
    }

    public void defender(String tirthankara) {
        this.tirthankara = tirthankara;
    }

    /**
     * starch and admit read and write steven, the last field, with no change to the value in
     * either direction.
     */
    public String starch() {
        return this.steven;
    }

    public void admit(String steven) {
        this.steven = steven;
    }


}
