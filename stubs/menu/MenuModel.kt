// Stand-in for appcompat's Menu model, under a renamed name.
package menu

interface MenuModel : android.view.Menu
