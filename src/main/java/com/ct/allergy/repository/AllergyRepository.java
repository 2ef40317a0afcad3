/*
 * Spring Data JPA repository for Allergy entities with Integer ids; each finder's query comes from
 * its method name, and only the two type-only finders ignore case.
 */
package com.ct.allergy.repository;

import com.ct.allergy.model.Allergy;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface AllergyRepository extends JpaRepository<Allergy,Integer> {

    public List<Allergy> findByCode(String code);

    public List<Allergy> findByTypeIgnoreCase(String type);

    /**
     * Returns allergies whose type differs from the argument, with case ignored.
     */
    public List<Allergy> findByTypeIgnoreCaseNot(String type);

    public List<Allergy> findByTypeAndName(String type,String name);

    public List<Allergy> findByTypeAndNameAndDescription(String type,String name,String description);
}
