// Stand-in for Play Billing's request parameters: consume, purchase query and product query.
package com.android.billingclient.api

class ConsumeParams private constructor(val purchaseToken: String) {
    class Builder {
        private var token = ""

        fun setPurchaseToken(token: String): Builder = apply { this.token = token }

        /**
         * An unset token builds as empty; Play Billing throws instead.
         */
        fun build(): ConsumeParams = ConsumeParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder {
        private var type = ""

        fun setProductType(type: String): Builder = apply { this.type = type }

        fun build(): QueryPurchasesParams = QueryPurchasesParams(type)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder {
            private var id = ""
            private var type = ""

            fun setProductId(id: String): Builder = apply { this.id = id }

            fun setProductType(type: String): Builder = apply { this.type = type }

            /**
             * Unset id or type builds; Play Billing throws.
             */
            fun build(): Product = Product(id, type)
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    class Builder {
        private var products: List<Product> = emptyList()

        /**
         * Empty or mixed-type lists pass; Play Billing rejects them.
         */
        fun setProductList(products: List<Product>): Builder = apply { this.products = products }

        fun build(): QueryProductDetailsParams = QueryProductDetailsParams(products)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
