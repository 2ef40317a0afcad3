package com.ct.allergy.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;

import lombok.Data;

/**
 * Model class for Patient. Patient owns the one-to-one relation with Medication.
 */
@Data
@Entity
public class Patient {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private int id;

	private String fullName;

	/**
	 * No mappedBy, so the patient table holds the foreign key to Medication.
	 */
	@OneToOne
	private Medication medication;
}
