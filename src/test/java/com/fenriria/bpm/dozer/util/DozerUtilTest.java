/*
 * Checks the four DozerUtil collection methods with one mapping id, personToContact, loaded from
 * dozer-test-mapping.xml. Each method maps Person beans to Contact beans. The test also checks
 * that an unknown id throws Dozer's MappingException. Both bean classes are public and have public
 * no-argument constructors and setters, so Dozer can create the target objects and fill them by
 * reflection.
 */
package com.fenriria.bpm.dozer.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.dozer.MappingException;
import org.junit.jupiter.api.Test;

class DozerUtilTest {

	public static class Person {
		private String name;
		private String city;
		private int age;

		public Person() {
		}
		Person(String name, String city, int age) {
			this.name = name;
			this.city = city;
			this.age = age;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getCity() {
			return city;
		}
		public void setCity(String city) {
			this.city = city;
		}
		public int getAge() {
			return age;
		}
		public void setAge(int age) {
			this.age = age;
		}
	}

	public static class Contact {
		private String fullName;
		private String city;

		public Contact() {
		}
		Contact(String fullName, String city) {
			this.fullName = fullName;
			this.city = city;
		}
		public String getFullName() {
			return fullName;
		}
		public void setFullName(String fullName) {
			this.fullName = fullName;
		}
		public String getCity() {
			return city;
		}
		public void setCity(String city) {
			this.city = city;
		}
		/**
		 * Equality compares only fullName and city. Two contacts mapped from people who differ
		 * only in age are therefore equal, and the Set results depend on this.
		 */
		@Override
		public boolean equals(Object other) {
			return other instanceof Contact && Objects.equals(fullName, ((Contact) other).fullName)
					&& Objects.equals(city, ((Contact) other).city);
		}
		@Override
		public int hashCode() {
			return Objects.hash(fullName, city);
		}
	}

	@Test
	void mapsListsAndSetsByMapId() throws Exception {
		DozerUtil mapper = DozerUtil.getInstance(new ArrayList<>(List.of("dozer-test-mapping.xml")));
		// the first two differ only in age, which is not mapped, so their contacts are equal
		List<Person> people = List.of(new Person("Ann", "Oslo", 30), new Person("Ann", "Oslo", 40),
				new Person("Bob", "Rome", 25));
		// Person does not override equals, so all three people stay in this LinkedHashSet, in list
		// order. This lets the set-to-list result be compared with an ordered List.
		Set<Person> peopleSet = new LinkedHashSet<>(people);
		Contact ann = new Contact("Ann", "Oslo");
		Contact bob = new Contact("Bob", "Rome");

		assertEquals(List.of(ann, ann, bob), mapper.mapSourceListtoDestList("personToContact", people, Contact.class));
		// A Set target merges the two equal Ann contacts, so three people give two contacts.
		assertEquals(Set.of(ann, bob), mapper.mapSourceListtoDestSet("personToContact", people, Contact.class));
		assertEquals(List.of(ann, ann, bob), mapper.mapSourceSettoDestList("personToContact", peopleSet, Contact.class));
		assertEquals(Set.of(ann, bob), mapper.mapSourceSettoDestSet("personToContact", peopleSet, Contact.class));
		assertThrows(MappingException.class,
				() -> mapper.mapSourceListtoDestList("noSuchMapId", people, Contact.class));
	}
}
