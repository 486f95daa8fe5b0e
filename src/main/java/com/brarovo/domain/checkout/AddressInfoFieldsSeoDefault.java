/*
 * Uses the base address field rules unchanged, with the street and house-number layout.
 */
package com.brarovo.domain.checkout;

public class AddressInfoFieldsSeoDefault extends AddressInfoFields {

}
