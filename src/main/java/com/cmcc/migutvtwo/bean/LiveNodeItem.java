/*
 * Holds a child node with five String fields: id, name, a second name field livename, pic and
 * extend1. It extends ErrorMessage, and toString prints all five fields.
 */
package com.cmcc.migutvtwo.bean;

/**
 * 子栏目
 */
public class LiveNodeItem extends ErrorMessage {
    private String id;
    private String  name,livename;
    /**
     * pic has a getter but no setter in this class, so it can't be filled through the methods
     * shown here.
     */
    private String  pic;
    private String  extend1;


    @Override
    public String toString() {
        return "LiveNodeItem{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", livename='" + livename + '\'' +
                ", pic='" + pic + '\'' +
                ", extend1='" + extend1 + '\'' +
                '}';
    }

    public String getExtend1() {
        return extend1;
    }

    public String getId() {
        return id;
    }

    public String getLivename() {
        return livename;
    }
    public String getName() {
        return name;
    }


    public String getPic() {
        return pic;
    }

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLivename(String livename) {
        this.livename = livename;
    }
    public void setName(String name) {
        this.name = name;
    }

}
