/*
 * Starts the Spring Boot application, scans components under com.ct.allergy, turns on Swagger 2,
 * and registers two beans: the API Docket and the ModelMapper.
 */
package com.ct.allergy;

import org.modelmapper.ModelMapper;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;

import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@SpringBootApplication
@ComponentScan("com.ct.allergy.*")
@EnableSwagger2
public class AllergyApplication {

	public static void main(String[] args) {
		SpringApplication.run(AllergyApplication.class, args);
	}

	@Bean
	public Docket AllergyApi() {
		// With no selectors set, select().build() documents every handler and path that Springfox
		// finds.
		return new Docket(DocumentationType.SWAGGER_2).select().build();
	}

	@Bean
	public ModelMapper modelMapper() {
	    // This one instance is injected wherever a ModelMapper is autowired, including the facade.
	    return new ModelMapper();
	}
}
