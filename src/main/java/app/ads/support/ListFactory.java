/*
 * Copies int or String varargs into a new ArrayList held by a small wrapper and exposed through
 * getValues. The factory instance is created on first use and only serves to construct the inner
 * classes.
 */
package app.ads.support;

import java.util.ArrayList;

/**
 * int 또는 String 배열을 쉽게 ArrayList 형식으로 바꾸기 위한 팩토리클래스
 * ListFactory.ofStrings("a","b","c").getValues();
 */
public class ListFactory {

	private static ListFactory instance;
	private ListFactory(){
		
	}
	private IntList createIntList(final int... values){
		return new IntList(values);
	}
	private StringList createStringList(final String... values){
		return new StringList(values);
	}
	public static IntList ofInts(final int... values){
		if(instance==null){
			instance=new ListFactory();
		}
		return instance.createIntList(values);
	}
	
	
	public static StringList ofStrings(final String... strings){
		if(instance==null){
			instance=new ListFactory();
		}
		return instance.createStringList(strings);
	}
	
	public class IntList{
		private ArrayList<Integer> values;
		private ArrayList<String> stringValues;
		/**
		 * Each int is boxed one by one, and with no arguments the list is empty.
		 */
		private IntList(final int... values){
			this.values=new ArrayList<Integer>();
			for(final int value:values){
				this.values.add(value);
			}
		}
		
		/**
		 * Returns the held list itself, so changes the caller makes show up in later calls.
		 */
		public ArrayList<Integer> getValues(){
			return values;
		}
	}
	
	public class StringList{
		private ArrayList<String> values;
		private StringList(final String... values){
			this.values=new ArrayList<String>();
			for(final String value:values){
				this.values.add(value);
			}
		}
		public ArrayList<String> getValues(){
			return values;
		}
	}
}
