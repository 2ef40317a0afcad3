/*
 * Exposes the allergy REST endpoints and wraps each result in a ResponseEntity with a fixed
 * status. Most handlers call AllergyFacade and exchange AllergyDTOs, but editAllergy and getById
 * call AllergyService directly and read or return the Allergy entity. No handler catches anything,
 * so an exception from the facade or service reaches Spring's default error handling instead of
 * these success responses.
 */
package com.ct.allergy.controller;

import com.ct.allergy.facade.AllergyDTO;
import com.ct.allergy.facade.AllergyFacade;
import com.ct.allergy.model.Allergy;
import com.ct.allergy.service.AllergyService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "Allergy-Controller", description = "REST API related to Allergy")
@RestController
public class AllergyController {

	private static final Logger log = LoggerFactory.getLogger(AllergyController.class);

	@Autowired
	AllergyService allergyService;

	@Autowired
	AllergyFacade allergyFacade;

	@ApiOperation("Save a list of allergies")
	@PostMapping(value = "/saveAllergyList", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<String> saveAllergyList(@Valid @RequestBody List<AllergyDTO> allergyList) {
		// The status string built by the service becomes the body unchanged, with status 200.
		return new ResponseEntity<String>(allergyFacade.addAll(allergyList), HttpStatus.OK);
	}

	@ApiOperation("Add a new allergy")
	@PostMapping(value = "/saveAllergy")
	public ResponseEntity<String> addAllergy(@Valid @RequestBody AllergyDTO allergyDto) {
		// The body is required by default with @RequestBody, so allergyDto is non-null here.
		log.info("allergy obj " + allergyDto.toString());
		AllergyDTO savedAllergy = allergyFacade.addAllergy(allergyDto);
		// The code in the message comes from the DTO the facade returns after saving, not from the
		// request, and the status is 201.
		return new ResponseEntity<String>("New allergy " + savedAllergy.getCode() + " added successfully.", HttpStatus.CREATED);
	}

	@ApiOperation("Edit existing allergy")
	@PutMapping(value = "/updateAllergy")
	public ResponseEntity<String> editAllergy(@Valid @RequestBody Allergy newAllergy) {
		// The JSON binds straight to the Allergy entity and skips DTO mapping, so @Valid checks
		// the entity's constraints.
		allergyService.editAllergy(newAllergy);
		// The message repeats the code from the request body.
		return new ResponseEntity<String>("Allergy " + newAllergy.getCode() + " updated successfully.", HttpStatus.OK);
	}

	@ApiOperation("Delete allergy")
	@DeleteMapping(value = "/deleteAllergy/{id}")
	public ResponseEntity<String> deleteAllergy(@Valid @PathVariable("id") int id) {
		// The same success reply is sent whether or not a row was removed, unless the service
		// throws.
		allergyFacade.removeAllergy(id);
		return new ResponseEntity<String>("Allergy deleted successfully.", HttpStatus.OK);
	}

	@ApiOperation("Get a list of all allergies")
	@GetMapping(value = "/getAllAllergies", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<List<AllergyDTO>> getAllAllergies() {
		// The list holds only the content of the single Page that the service returns.
		return new ResponseEntity<List<AllergyDTO>>(allergyFacade.getAllAllergies(), HttpStatus.OK);
	}

	@ApiOperation("Get allergy by Id")
	@GetMapping(path = "/getById/{id}", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<Allergy> getById(@Valid @PathVariable("id") int id) {
		// Returns the entity itself rather than a DTO, so the JSON shape follows Allergy's fields.
		return new ResponseEntity<Allergy>(allergyService.searchById(id), HttpStatus.OK);
	}

	@ApiOperation("Get allergy by code")
	@GetMapping(path = "/getByCode/{code}", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<List<AllergyDTO>> getByCode(@Valid @PathVariable("code") String code) {
		// When nothing matches, the reply is 200 with an empty JSON array, as it is for the other
		// list searches.
		return new ResponseEntity<List<AllergyDTO>>(allergyFacade.searchByCode(code), HttpStatus.OK);
	}

	@ApiOperation("Get allergy by type")
	@GetMapping(path = "/getByType/{type}", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<List<AllergyDTO>> getByType(@Valid @PathVariable("type") String type) {
		return new ResponseEntity<List<AllergyDTO>>(allergyFacade.searchByType(type), HttpStatus.OK);
	}

	@ApiOperation("Get allergy by type and name")
	@GetMapping(path = "/getByTypeAndName/{type}/{name}", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<List<AllergyDTO>> getByTypeAndName(@Valid @PathVariable("type") String type,
			@Valid @PathVariable("name") String name) {
		// Both path segments are passed unchanged, so a name containing a slash cannot match this
		// route.
		return new ResponseEntity<List<AllergyDTO>>(allergyFacade.searchByTypeAndName(type, name), HttpStatus.OK);
	}

	@ApiOperation("Get a list of drug allergies")
	@GetMapping(path = "/getDrugAllergyList", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<List<AllergyDTO>> getDrugAllergyList() {
		log.info("getDrugAllergyList from master");
		// The facade asks the service for the type "drug".
		return new ResponseEntity<List<AllergyDTO>>(allergyFacade.getDrugAllergyList(), HttpStatus.OK);
	}

	@ApiOperation("Get a list of other allergies like dust, pollution")
	@GetMapping(path = "/getOtherAllergyList", produces = MediaType.APPLICATION_JSON_VALUE)
	public ResponseEntity<List<AllergyDTO>> getOtherAllergyList() {
		log.info("getOtherAllergyList from master");
		// Returns the complement of the drug list, meaning every allergy whose type the service
		// finds not equal to "drug".
		return new ResponseEntity<List<AllergyDTO>>(allergyFacade.getOtherAllergyList(), HttpStatus.OK);
	}
}
