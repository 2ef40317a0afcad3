/*
 * Defines the contract that the controller uses in DTO terms. Multi-match searches return lists,
 * an id lookup returns a single DTO, and addAll returns a status string.
 */
package com.ct.allergy.facade;

import java.util.List;

/**
 * AllergyFacade Interface
 */
public interface AllergyFacade {

	List<AllergyDTO> getAllAllergies();

	List<AllergyDTO> getDrugAllergyList();

	List<AllergyDTO> getOtherAllergyList();

	AllergyDTO searchById(int id);

	List<AllergyDTO> searchByCode(String code);

	List<AllergyDTO> searchByTypeAndName(String type, String name);

	List<AllergyDTO> searchByType(String type);

	AllergyDTO addAllergy(AllergyDTO allergyDto);

	void editAllergy(AllergyDTO allergyDto);

	void removeAllergy(int id);

	String addAll(List<AllergyDTO> allergyList);
}
