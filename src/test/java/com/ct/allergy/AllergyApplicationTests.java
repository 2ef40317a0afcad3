/*
 * Exercises the allergy REST endpoints through MockMvc inside the Spring Boot application context,
 * checking both the HTTP response and the rows left in the repository. Each test starts from a
 * table cleared by emptyTable. Where it needs existing data, it seeds rows directly through the
 * save helper. It then calls an endpoint and verifies the status, the body text or JSON paths. The
 * autowired repository is the one the controller writes to, so count and findById assertions see
 * the endpoint's effects.
 */
package com.ct.allergy;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.hasKey;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.ct.allergy.model.Allergy;
import com.ct.allergy.repository.AllergyRepository;

import java.util.NoSuchElementException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class AllergyApplicationTests {

	@Autowired
	private MockMvc mvc;

	@Autowired
	private AllergyRepository allergyRepo;

	/**
	 * Runs before each test so that row counts and single-match assertions do not pick up rows
	 * left by earlier tests.
	 */
	@BeforeEach
	void emptyTable() {
		allergyRepo.deleteAll();
	}

	/**
	 * Persists a row directly, without going through the controller, and returns the saved entity,
	 * whose id comes from the identity column. clinicalInformation is always "rash", so getById
	 * can check a field the callers never set.
	 */
	private Allergy save(String code, String name, String type) {
		Allergy allergy = new Allergy();
		allergy.setCode(code);
		allergy.setName(name);
		allergy.setType(type);
		allergy.setClinicalInformation("rash");
		return allergyRepo.save(allergy);
	}

	@Test
	void saveAllergyListSavesEveryAllergy() throws Exception {
		mvc.perform(post("/saveAllergyList").contentType(MediaType.APPLICATION_JSON)
				.content("[{\"code\":\"A1\",\"type\":\"drug\"},{\"code\":\"A2\",\"type\":\"food\"}]"))
				.andExpect(status().isOk()).andExpect(content().string("Allergies populated in db"));
		// The JSON array has two objects, so a count of 2 shows every list element was persisted.
		assertEquals(2, allergyRepo.count());
	}

	@Test
	void saveAllergyAnswersCreatedWithSavedCode() throws Exception {
		mvc.perform(post("/saveAllergy").contentType(MediaType.APPLICATION_JSON).content("{\"code\":\"B1\",\"name\":\"Dust\"}"))
				.andExpect(status().isCreated()).andExpect(content().string("New allergy B1 added successfully."));
		// findByCode returns a list, and the first element is read because only one row has code
		// B1 after the table is cleared.
		assertEquals("Dust", allergyRepo.findByCode("B1").get(0).getName());
	}

	@Test
	void updateAllergyChangesTheRowWithoutAddingOne() throws Exception {
		int id = save("C1", "Pollen", "plant").getId();
		mvc.perform(put("/updateAllergy").contentType(MediaType.APPLICATION_JSON)
				.content("{\"id\":" + id + ",\"code\":\"C2\",\"name\":\"Grass\",\"type\":\"plant\"}"))
				.andExpect(status().isOk()).andExpect(content().string("Allergy C2 updated successfully."));
		assertEquals("Grass", allergyRepo.findById(id).get().getName());
		// A count of 1 shows that a PUT carrying an existing id changed that row rather than
		// inserting a new one.
		assertEquals(1, allergyRepo.count());
	}

	@Test
	void deleteAllergyRemovesTheRow() throws Exception {
		int id = save("D1", "Mould", "environment").getId();
		mvc.perform(delete("/deleteAllergy/" + id)).andExpect(status().isOk())
				.andExpect(content().string("Allergy deleted successfully."));
		assertFalse(allergyRepo.existsById(id));
	}

	@Test
	void getAllAllergiesReturnsFirstTenOrderedByCode() throws Exception {
		// Inserts codes in reverse order, from i=10 giving Ek down to i=0 giving Ea. A ten-item
		// result running from Ea to Ej therefore shows the endpoint sorts by code and drops the
		// eleventh row, Ek.
		for (int i = 10; i >= 0; i--)
			save("E" + (char) ('a' + i), "name", "food");
		mvc.perform(get("/getAllAllergies")).andExpect(status().isOk()).andExpect(jsonPath("$.length()").value(10))
				.andExpect(jsonPath("$[0].code").value("Ea")).andExpect(jsonPath("$[9].code").value("Ej"));
	}

	@Test
	void getByIdReturnsAllFieldsAndFailsOnUnknownOrBadId() throws Exception {
		int id = save("F1", "Latex", "contact").getId();
		mvc.perform(get("/getById/" + id)).andExpect(status().isOk()).andExpect(jsonPath("$.code").value("F1"))
				.andExpect(jsonPath("$.clinicalInformation").value("rash"));
		// The id one past the only saved row has no match. The resulting NoSuchElementException
		// surfaces as the cause of the exception thrown by perform, not as an HTTP status.
		Exception thrown = assertThrows(Exception.class, () -> mvc.perform(get("/getById/" + (id + 1))));
		assertInstanceOf(NoSuchElementException.class, thrown.getCause());
		// A non-numeric path variable cannot be converted to the id and yields 400.
		mvc.perform(get("/getById/abc")).andExpect(status().isBadRequest());
	}

	@Test
	void getByCodeReturnsMatchingAllergies() throws Exception {
		save("G1", "Egg", "food");
		save("G2", "Milk", "food");
		// contains with a single element requires exactly one match, so G1 must be excluded.
		mvc.perform(get("/getByCode/G2")).andExpect(status().isOk()).andExpect(jsonPath("$[*].name", contains("Milk")));
	}

	@Test
	void getByTypeIgnoresCase() throws Exception {
		save("H1", "Egg", "Food");
		save("H2", "Dust", "environment");
		// The stored type "Food" matches the request "FOOD", while "environment" does not.
		mvc.perform(get("/getByType/FOOD")).andExpect(status().isOk()).andExpect(jsonPath("$[*].code", contains("H1")));
	}

	@Test
	void getByTypeAndNameReturnsMatchingAllergies() throws Exception {
		save("I1", "Egg", "food");
		save("I2", "Milk", "food");
		mvc.perform(get("/getByTypeAndName/food/Egg")).andExpect(status().isOk())
				.andExpect(jsonPath("$[*].code", contains("I1")));
	}

	@Test
	void drugAndOtherListsSplitByTypeIgnoringCase() throws Exception {
		save("J1", "Penicillin", "Drug");
		save("J2", "Aspirin", "drug");
		save("J3", "Dust", "environment");
		save("J4", "Egg", "food");
		// Both "Drug" and "drug" count as drug allergies, and every other type goes to the other
		// list; order is not checked.
		mvc.perform(get("/getDrugAllergyList")).andExpect(status().isOk())
				.andExpect(jsonPath("$[*].code", containsInAnyOrder("J1", "J2")));
		mvc.perform(get("/getOtherAllergyList")).andExpect(status().isOk())
				.andExpect(jsonPath("$[*].code", containsInAnyOrder("J3", "J4")));
	}

	@Test
	void apiDocsListEndpoints() throws Exception {
		// The generated API description must list sample paths, including the templated path with
		// both variables.
		mvc.perform(get("/v2/api-docs")).andExpect(status().isOk())
				.andExpect(jsonPath("$.paths", hasKey("/saveAllergyList")))
				.andExpect(jsonPath("$.paths", hasKey("/getOtherAllergyList")))
				.andExpect(jsonPath("$.paths", hasKey("/getByTypeAndName/{type}/{name}")));
	}
}
