/*
 * Two constants, Company and Individual, with ordinals in declaration order.
 */
package com.stripe.android.model;

import model.TypeCompanion;

/**
 * Whose bank account it is, as the API reports it.
 */
public enum BankAccount$Type {
    Company, Individual;

    public static final TypeCompanion k = new TypeCompanion() {
    };
}
