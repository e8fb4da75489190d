// Stand-in for Baidu location's Address: the parts of a place's address the code reads.
package com.baidu.location;

public class Address {
    public final String city;

    public Address(String city) {
        this.city = city;
    }
}
