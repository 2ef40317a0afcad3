package com.ct.allergy.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Data;

/**
 * Model class for Allergy. Each object of the class represents a row/record in the table.
 */
@Data
@Entity
public class Allergy {

	/**
	 * The database assigns the id on insert, so new rows are saved with a null id.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	private String code;

	private String name;

	private String type;

	private String source;

	private String description;

	private String clinicalInformation;
}
