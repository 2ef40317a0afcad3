/*
 * Implements the facade by wrapping each AllergyService call in conversions between Allergy and
 * AllergyDTO, using the shared ModelMapper. Reads take entities from the service and stream each
 * one through convertToDto. Writes convert the DTO to an entity first, and addAllergy then
 * converts the entity the service returns back to a DTO. The drug and other lists both split on
 * the literal type "drug".
 */
package com.ct.allergy.facade;

import com.ct.allergy.model.Allergy;
import com.ct.allergy.service.AllergyService;

import java.util.List;
import java.util.stream.Collectors;

import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.stereotype.Component;

/**
 * AllergyFacadeImpl provides implementation for AllergyFacade interface
 */
@Component
public class AllergyFacadeImpl implements AllergyFacade {

	private static final Logger log = LoggerFactory.getLogger(AllergyFacadeImpl.class);
	@Autowired
	private AllergyService allergyService;
	@Autowired
	private ModelMapper modelMapper;

	@Override
	public List<AllergyDTO> getAllAllergies() {
		Page<Allergy> allergies = allergyService.getAllAllergies();
		// Page is Streamable, so this streams only the rows of the page the service returned.
		return allergies.stream().map(this::convertToDto).collect(Collectors.toList());
	}

	@Override
	public AllergyDTO searchById(int id) {
		Allergy allergyById = allergyService.searchById(id);
		return convertToDto(allergyById);
	}

	@Override
	public List<AllergyDTO> searchByCode(String code) {
		List<Allergy> allergyByCode = allergyService.searchByCode(code);
		return allergyByCode.stream().map(this::convertToDto).collect(Collectors.toList());
	}

	@Override
	public List<AllergyDTO> searchByType(String type) {
		List<Allergy> allergyByType = allergyService.searchByType(type);
		return allergyByType.stream().map(this::convertToDto).collect(Collectors.toList());
	}

	@Override
	public List<AllergyDTO> searchByTypeAndName(String type, String name) {
		List<Allergy> allergyByTypeAndName = allergyService.searchByTypeAndName(type, name);
		return allergyByTypeAndName.stream().map(this::convertToDto).collect(Collectors.toList());
	}

	@Override
	public AllergyDTO addAllergy(AllergyDTO allergyDto) {
		// The result reflects the entity the service returns after saving, so values set during
		// the save appear in it, not just the input values.
		return convertToDto(allergyService.addAllergy(convertToEntity(allergyDto)));
	}

	@Override
	public void editAllergy(AllergyDTO allergyDto) {
		// The DTO becomes a fresh entity, so fields the DTO lacks reach the service with default
		// values.
		allergyService.editAllergy(convertToEntity(allergyDto));
	}

	@Override
	public void removeAllergy(int id) {
		allergyService.removeAllergy(id);
	}

	@Override
	public List<AllergyDTO> getDrugAllergyList() {
		// The literal "drug" is passed unchanged, so any case handling is up to the service query.
		List<Allergy> drugAllergyList = allergyService.searchByType("drug");
		return drugAllergyList.stream().map(this::convertToDto).collect(Collectors.toList());
	}

	@Override
	public List<AllergyDTO> getOtherAllergyList() {
		// Uses the same literal as getDrugAllergyList, so the two lists split the data on one
		// rule.
		List<Allergy> otherAllergyList = allergyService.searchByTypeNot("drug");
		return otherAllergyList.stream().map(this::convertToDto).collect(Collectors.toList());
	}

	private AllergyDTO convertToDto(Allergy allergy) {
		// ModelMapper matches properties by name, so a property with no counterpart keeps its
		// default value.
		return modelMapper.map(allergy, AllergyDTO.class);
	}

	private Allergy convertToEntity(AllergyDTO allergyDTO) {
		return modelMapper.map(allergyDTO, Allergy.class);
	}

	@Override
	public String addAll(List<AllergyDTO> allergyList) {
		log.info("populate allergy list");
		// Every DTO is converted before the single service call. An empty list is passed on as an
		// empty list, and the service's message is returned unchanged.
		return allergyService
				.addAll(allergyList.stream().map(this::convertToEntity).collect(Collectors.toList()));
	}
}
