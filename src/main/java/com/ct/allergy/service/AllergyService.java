/*
 * Declares the allergy operations: a paged listing, lookups by id, code, type, name and
 * description, and adding, editing, removing and bulk-adding entries.
 */
package com.ct.allergy.service;

import com.ct.allergy.model.Allergy;

import java.util.List;

import org.springframework.data.domain.Page;

public interface AllergyService {

    /**
     * Takes no paging arguments, so the implementation fixes the page size and sort order.
     */
    public Page<Allergy> getAllAllergies();

    public Allergy searchById(int id);

    public List<Allergy> searchByCode(String code);

    public List<Allergy> searchByType(String type);

    public List<Allergy> searchByTypeNot(String type);

    public List<Allergy> searchByTypeAndName(String type,String name);

    public List<Allergy> searchByTypeAndNameAndDescription(String type,String name,String description);

    public Allergy addAllergy(Allergy allergyToAdd);

    public boolean editAllergy(Allergy newAllergy);

    public void removeAllergy(int id);

    /**
     * Returns a status message, not the saved entities.
     */
    public String addAll(List<Allergy> allergyList);

}
