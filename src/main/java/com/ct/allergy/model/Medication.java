package com.ct.allergy.model;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.Data;

/**
 * Model class for Patient Medication. Each object of the class represents a
 * row/record in the table.
 * 
 * Medication can have multiple drugs and Medication is bidirectional mapped
 * with Patient.
 * 
 * Here, Patient acts as owner while executing the save/update/delete operations
 */
@Data
@Entity
@Table(name = "Patient_Medication")
public class Medication {

	/**
	 * IDENTITY lets the database assign the key on insert; 0 stands for an unsaved row.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "med_id")
	private int medId;

	/**
	 * Each list is a separate unidirectional many-to-many relation, so each gets its own join
	 * table.
	 */
	@ManyToMany
	private List<Drug> currentMedication = new ArrayList<>(); // current medication

	@ManyToMany
	private List<Drug> oTCDrugs = new ArrayList<>(); // over-the-counter drugs

	@Column(name = "natural_products")
	private String naturalProducts;

	@Column(name = "social_drugs")
	private String socialDrugs;

	@ManyToMany
	private List<Drug> pastPrescribedDrugs = new ArrayList<>();

	/**
	 * Drug and other allergies share the Allergy entity and differ only by which list holds them.
	 */
	@ManyToMany
	private List<Allergy> drugAllergies = new ArrayList<>();

	@ManyToMany
	private List<Allergy> otherAllergies = new ArrayList<>();

	// mappedBy is used to indicate the details are mapped to a owner
	@ApiModelProperty(hidden = true)
	@OneToOne(mappedBy = "medication")
	private Patient patient;

	/**
	 * Explicit accessors fix the property name as oTCDrugs, which bean mappers and JSON rely on.
	 */
	public List<Drug> getoTCDrugs() {
		return oTCDrugs;
	}

	public void setoTCDrugs(List<Drug> oTCDrugs) {
		this.oTCDrugs = oTCDrugs;
	}

	@Override
	public String toString() {
		// Only the patient's full name is printed, because printing the Patient would loop back
		// through this two-way relation.
		return "Medication [medId=" + medId + ", currentMedication=" + currentMedication + ", oTCDrugs=" + oTCDrugs
				+ ", naturalProducts=" + naturalProducts + ", socialDrugs=" + socialDrugs + ", pastPrescribedDrugs="
				+ pastPrescribedDrugs + ", drugAllergies=" + drugAllergies + ", otherAllergies=" + otherAllergies
				+ ", patient=" + (patient == null ? null : patient.getFullName()) + "]";
	}
}
