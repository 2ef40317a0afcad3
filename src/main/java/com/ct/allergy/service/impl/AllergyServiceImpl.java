/*
 * Implements the allergy service by passing each call to the injected AllergyRepository, with
 * little logic of its own. Reads go to derived finders or findById, while the listing asks findAll
 * for one fixed page. Writes use save, saveAll and deleteById. Edits rebuild a new entity before
 * saving it, and deletions and type-exclusion searches write info log lines.
 */
package com.ct.allergy.service.impl;

import com.ct.allergy.model.Allergy;
import com.ct.allergy.repository.AllergyRepository;
import com.ct.allergy.service.AllergyService;

import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class AllergyServiceImpl implements AllergyService {

    private static final Logger log = LoggerFactory.getLogger(AllergyServiceImpl.class);

    @Autowired
    AllergyRepository allergyRepo;

    @Override
    public Page<Allergy> getAllAllergies()
    {
        // Returns only page index 0, holding at most ten rows sorted ascending by code, so with 25
        // rows the other 15 can't be reached through this method.
        return allergyRepo.findAll(PageRequest.of(0, 10, Sort.by("code")));
    }

    @Override
    public Allergy addAllergy(Allergy allergyToAdd)
    {
        return allergyRepo.save(allergyToAdd);
    }

    @Override
    public boolean editAllergy(Allergy newAllergy)
    {
        // Builds a fresh entity from seven copied fields, so any other property set on newAllergy
        // is not carried into the save.
        Allergy allergy = new Allergy();

        allergy.setId(newAllergy.getId());
        allergy.setCode(newAllergy.getCode());
        allergy.setName(newAllergy.getName());
        allergy.setType(newAllergy.getType());
        allergy.setSource(newAllergy.getSource());
        allergy.setDescription(newAllergy.getDescription());
        allergy.setClinicalInformation(newAllergy.getClinicalInformation());

        allergyRepo.save(allergy);
        // Reports true whenever save returns without throwing; it does not check that a row with
        // this id already existed.
        return true;
    }

    @Override
    public void removeAllergy(int id)
    {
        allergyRepo.deleteById(id);
        log.info("allergy deleted in Allergy Service.");
    }

    @Override
    public List<Allergy> searchByCode(String code)
    {
        return allergyRepo.findByCode(code);
    }

    @Override
    public List<Allergy> searchByTypeAndName(String type,String name)
    {
        return allergyRepo.findByTypeAndName(type,name);
    }

    @Override
    public List<Allergy> searchByTypeAndNameAndDescription(String type,String name,String description)
    {
        return allergyRepo.findByTypeAndNameAndDescription(type,name,description);
    }
    @Override
    public Allergy searchById(int id) {
        Optional<Allergy> allergy = allergyRepo.findById(id);
        // Optional.get throws NoSuchElementException when no row has this id, so callers get an
        // exception rather than null.
        return allergy.get();
    }

    @Override
    public List<Allergy> searchByType(String type) {
        return allergyRepo.findByTypeIgnoreCase(type);
    }

    @Override
    public List<Allergy> searchByTypeNot(String type) {
        List<Allergy> list = allergyRepo.findByTypeIgnoreCaseNot(type);
        // Logs the code and type of every match at info level, one line per row, and then returns
        // the list unchanged.
        for(Allergy a : list)
            log.info(a.getCode()+" "+a.getType());
        return list;
    }

    @Override
    public String addAll(List<Allergy> allergyList) {
        // Persists the whole list in one call and discards the saved entities that saveAll
        // returns.
        allergyRepo.saveAll(allergyList);

        return "Allergies populated in db";
    }
}
