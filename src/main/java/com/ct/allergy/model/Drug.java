package com.ct.allergy.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Data;

/**
 * Model class for Drug, listed in a patient's Medication.
 */
@Data
@Entity
public class Drug {

	/**
	 * Holds only the id, which the database assigns on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private int id;
}
