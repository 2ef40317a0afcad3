/*
 * A checked exception that carries only a message.
 */
package com.ct.allergy.exception;

public class MedicationException extends Exception {
    public MedicationException(String errorMessage) {
        super(errorMessage);
    }
}
