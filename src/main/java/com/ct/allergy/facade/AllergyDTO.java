package com.ct.allergy.facade;

import lombok.Data;

/**
 * Request and response object for Allergy; its properties carry the entity's names for ModelMapper.
 */
@Data
public class AllergyDTO {

	/**
	 * Integer rather than int, so a request without an id maps to null.
	 */
	private Integer id;

	private String code;

	private String name;

	private String type;

	private String source;

	private String description;

	private String clinicalInformation;
}
