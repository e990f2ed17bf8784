package com.callalio.purecss.pojo

import java.io.Serializable

/**
 * Gson fills fields by name, so names like discription must match the JSON keys.
 */
class BasicPojo(val category: ArrayList<Category>)

/** One category of a list; [type] is the list's name ("Basic" or "Advance"). */
class Category(val id: String, val type: String, val name: String, val discription: String) : Serializable

class ContentPojo(val content: ArrayList<ContentCategory>)

class ContentCategory(val img: String, val count: String, val name: String, val discription: String)
