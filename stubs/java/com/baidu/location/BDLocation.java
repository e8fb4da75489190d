// Stand-in for Baidu location's BDLocation: one located position.
package com.baidu.location;

public class BDLocation {
    private final Address address;

    public BDLocation(Address address) {
        this.address = address;
    }

    /** Null unless the option asked for the address and the host could name one. */
    public Address getAddress() {
        return address;
    }
}
