package app.ui.categories

// Un color que se ofrece para una categoría; el chip entrega su código hexadecimal
class CategoryColor(val hex: String)
