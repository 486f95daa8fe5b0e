/*
 * Source-only annotation whose int constants mark an item as being in neither list, in the
 * shopping basket or in the wish list.
 */
package com.brarovo.domain;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BasketType {

    int NONE = -1;
    int SHOPPING_BASKET = 0;
    int WISH_LIST = 1;
}
